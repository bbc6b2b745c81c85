package fr.lantabex.pulsar.profile.ui.interstitial.residencytaxminor

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

/**
 * MVP contract for the residency tax minor interstitial screen.
 */
interface ResidencyTaxMinorInterstitialContract {

    interface View : BaseView<Presenter> {
        /**
         * Sets the title
         */
        fun setTitle(title: StringFactory)

        /**
         * Opens the confirmation screen
         */
        fun openConfirmation()

        /**
         * Opens the help screen
         */
        fun openHelp()

        /**
         * Shows the Generic Interstitial
         */
        fun showGenericInterstitial()
    }

    /**
     * The fragment calls setChildName and setAcknowledgementId from onViewCreated, before the
     * button listeners are attached.
     */
    interface Presenter : BasePresenter<View> {
        fun onContinue()

        fun onCancel()

        /**
         * Triggered by the toolbar help item. The view answers through onResultReceived once the
         * help activity returns.
         */
        fun onHelpSelected()

        /**
         * Sets the child name
         */
        fun setChildName(childName: String)

        /**
         * Sets the acknowledgement id
         */
        fun setAcknowledgementId(acknowledgementId: String?)

        /**
         * Called when the help screen returns
         */
        fun onResultReceived(acknowledgement: Boolean)
    }
}
