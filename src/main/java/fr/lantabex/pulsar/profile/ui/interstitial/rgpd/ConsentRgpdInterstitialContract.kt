package fr.lantabex.pulsar.profile.ui.interstitial.rgpd

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

/**
 * Contract between the RGPD consent interstitial screen and its presenter.
 */
interface ConsentRgpdInterstitialContract {
    /**
     * In the fragment, dismissNotification, showError, goToAcknowledge, displayInterstitial and
     * nextStep each close the progress bar first, and only then act.
     */
    interface View : BaseView<Presenter> {

        /**
         * Dismiss the view
         */
        fun dismissNotification()

        /**
         * Show an error when something went wrong.
         *
         * @param onClose Code to run when the user closes the error message.
         */
        fun showError(onClose: () -> (Unit))

        /**
         * Show the loading message
         */
        fun showLoadingMessage()

        /**
         * Acknowledge the notification
         */
        fun goToAcknowledge()

        /**
         * Display the interstitial containing the relevant information
         */
        fun displayInterstitial(
            explanation: StringFactory,
            acceptance: StringFactory,
            data: StringFactory,
            showCommitments: Boolean
        )

        /**
         * Go to the next step
         */
        fun nextStep()
    }

    /**
     * Accept and refuse come from the interstitial buttons; acknowledge is given the notification
     * id from the screen arguments.
     */
    interface Presenter : BasePresenter<View> {
        /**
         * The user accepted the commitments
         */
        fun acceptConsent()

        /**
         * The user refused the commitments
         */
        fun refuseConsent()

        /**
         * Proceed to the next step.
         */
        fun proceed()

        /**
         * Acknowledge the notification with the given id.
         */
        fun acknowledge(notificationId: String?)

        /**
         * The user dismisses the interstitial
         */
        fun dismiss()
    }
}
