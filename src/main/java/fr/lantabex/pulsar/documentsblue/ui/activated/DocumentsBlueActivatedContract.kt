package fr.lantabex.pulsar.documentsblue.ui.activated

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

/**
 * DocumentsBlueActivatedContract
 *
 * MVP Contract for DocumentsBlue activation screen
 *
 */
interface DocumentsBlueActivatedContract {

    /**
     * Presenter for Activation screen
     */
    interface Presenter : BasePresenter<View> {
        /**
         * Set the user's email to display in UI
         *
         * @param email User's email
         */
        fun setUserEmail(email: String)

        /**
         * Invoked from continue button click
         */
        fun onContinueClicked()
    }

    /**
     * UI definition for the Activation screen
     */
    interface View : BaseView<Presenter> {
        /**
         * Display the user's masked email
         *
         * @param email User's email
         */
        fun showEmail(email: String)

        /**
         * Activation screen done
         */
        fun closeWithSuccess()
    }
}
