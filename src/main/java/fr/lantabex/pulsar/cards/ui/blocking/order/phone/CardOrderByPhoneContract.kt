package fr.lantabex.pulsar.cards.ui.blocking.order.phone

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface CardOrderByPhoneContract {
    interface Presenter : BasePresenter<View> {
        /**
         * Moves the flow on to its next step
         */
        fun requestPhoneOrder()
    }

    /**
     * No view callbacks, since the fragment opens contact itself.
     */
    interface View : BaseView<Presenter>
}
