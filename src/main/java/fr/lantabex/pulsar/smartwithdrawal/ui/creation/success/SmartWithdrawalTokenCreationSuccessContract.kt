/*
 * Ties the success screen to its presenter: the presenter pushes token details and close requests,
 * and the view sends close clicks back.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.creation.success

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

internal interface SmartWithdrawalTokenCreationSuccessContract {

    interface View : BaseView<Presenter> {
        /**
         * Every argument may be null and is passed unchanged into a format string.
         */
        fun showTokenDetails(amount: String?, tokenNumber: String?, tokenDate: String?, tokenTime: String?)
        fun close()
    }

    interface Presenter : BasePresenter<View> {
        fun onCloseClicked()
    }
}
