package fr.lantabex.pulsar.cards.ui.blocking.blocking.confirm

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

/**
 * This contract sets the supported user's actions and View mutations.
 */
interface CardBlockingConfirmContract {

    /**
     * Views implementing this receive a string resource id for the chosen blocking reason, not the
     * resolved text.
     */
    interface View : BaseView<Presenter> {
        fun showReason(resId: Int)
    }

    interface Presenter : BasePresenter<View> {
        fun confirmBlocking()
        fun cancelBlocking()
    }
}
