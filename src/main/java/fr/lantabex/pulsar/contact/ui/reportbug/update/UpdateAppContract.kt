package fr.lantabex.pulsar.contact.ui.reportbug.update

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

/**
 * The update application contract
 */
interface UpdateAppContract {

    /**
     * openStorePage takes a string resource id; the view resolves it before opening the store.
     */
    interface View : BaseView<Presenter> {
        /**
         * Opens the store page for the bundle id held by the given string resource
         */
        fun openStorePage(bundleId: Int)
    }

    interface Presenter : BasePresenter<View> {
        /**
         * Update clicked
         */
        fun onUpdateClicked()
    }
}
