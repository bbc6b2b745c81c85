/*
 * Pairs the view and presenter of the Lep interstitial: the presenter takes the year list, end
 * year and button actions, and the view shows texts, loading, errors, a pop-in or onboarding.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.lep

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

interface LepInterstitialContract {
    interface View : BaseView<Presenter> {
        fun displayTexts(header: StringFactory, title: StringFactory, mention: StringFactory)
        fun showErrorMessage()
        fun showLoading()
        fun showPopIn()
        fun goToOnBoarding()
    }

    interface Presenter : BasePresenter<View> {
        fun acknowledgeNotification(notificationId: String?)
        fun openLep(lepId: String?)
        fun confirmPopIn(notificationId: String)
        /**
         * years holds zero to two entries, in the order the fragment's getLepYears builds them.
         */
        fun initLepYears(years: List<String>, endYear: String)
    }
}
