package fr.lantabex.pulsar.cards.ui.fraudalert.operationsdetails

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

/**
 * The presenter decides whether the prevention screen is shown and stores the user's choice.
 */
class CardPhishingPreventionContract {
    interface Presenter : BasePresenter<View> {
        fun savePreventionPreference(doNotAskAgain: Boolean)
        fun checkPreventionDisplay()
    }

    interface View : BaseView<Presenter> {
        fun showPhishingPrevention()
        fun navigateToDetails()
    }
}
