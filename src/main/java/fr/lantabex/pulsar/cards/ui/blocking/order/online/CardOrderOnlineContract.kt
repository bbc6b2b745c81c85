package fr.lantabex.pulsar.cards.ui.blocking.order.online

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface CardOrderOnlineContract {
    interface Presenter : BasePresenter<View> {
        /**
         * Called when the user confirms the online order
         */
        fun confirmOnlineOrder()

        /**
         * Called when the user declines the online order
         */
        fun declineOnlineOrder()
    }

    interface View : BaseView<Presenter> {
        /**
         * Leaves this flow for the cards screen; the presenter calls this only on decline from
         * doubt removal.
         */
        fun navigateToCards()
    }
}
