/*
 * Defines the view and presenter pair for the residency tax interstitial. The presenter receives
 * user events and a retry request, and answers by calling the view's rendering, dialog and
 * navigation methods. Country holds the two answers the screen offers.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.residencytax

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

interface ResidencyTaxInterstitialContract {

    interface View : BaseView<Presenter> {
        fun setTitle(title: StringFactory)
        fun popBackStack()
        fun goToError(message: StringFactory, description: StringFactory)
        fun showLoadingMessage()
        fun goToThankYou()
        fun setContinueEnabled(enable: Boolean)
        fun showConfirmationDialog()
        fun showInfoDialog()
        fun goToHelp()
    }

    interface Presenter : BasePresenter<View> {
        fun onViewReady()
        fun onRetry()
        /**
         * Nullable because the fragment passes null when the checked radio id matches neither
         * option.
         */
        fun selectCountry(country: Country?)
        fun onContinue()
        fun onConfirm()
        fun onOptionMenuSelected()
    }

    enum class Country {
        FRANCE, OTHER
    }
}
