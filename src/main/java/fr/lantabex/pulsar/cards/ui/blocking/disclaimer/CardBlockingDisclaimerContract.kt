package fr.lantabex.pulsar.cards.ui.blocking.disclaimer

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

/**
 * MVP contract for the card blocking disclaimer screen. The presenter makes the decisions, and the
 * view only switches layouts and shows dialogs.
 */
interface CardBlockingDisclaimerContract {
    interface Presenter : BasePresenter<View> {

        /**
         * Show the phone blocking dialog.
         */
        fun showPhoneBlocking()

        /**
         * Block card online.
         */
        fun blockOnline()

        /**
         * Click on locking button.
         */
        fun onLockingClicked()
    }

    /**
     * Layout methods only hide or show sections, so several of them may apply to the same screen.
     */
    interface View : BaseView<Presenter> {

        /**
         * Set button text
         * @param buttonText text to display on primary button
         */
        fun setButtonText(buttonText: Int)

        /**
         * Show phone only layout.
         */
        fun showPhoneOnlyLayout()

        /**
         * Display phone number dialog.
         * @param phoneNumberFactory the phone number
         */
        fun showPhoneDialog(phoneNumberFactory: StringFactory)

        /**
         * Show message layout.
         */
        fun showMessageLayout()

        /**
         * Show warning dialog before dangerous action.
         * Useful for relation warning for instance.
         * @param title the dialog's title
         * @param message dialog's message
         * @param actionToPerform the action to perform on confirmation
         */
        fun showActionWarning(title: Int, message: StringFactory, actionToPerform: () -> Unit)
    }
}
