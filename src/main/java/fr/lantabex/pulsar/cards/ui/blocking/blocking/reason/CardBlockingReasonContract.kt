package fr.lantabex.pulsar.cards.ui.blocking.blocking.reason

import fr.lantabex.pulsar.cards.domain.model.card.CardBlockingReasonType
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

/**
 * This contract sets the supported user's actions and View mutations.
 */
interface CardBlockingReasonContract {

    /**
     * No view mutations: this screen only reports the chosen reason to its presenter.
     */
    interface View : BaseView<Presenter>

    interface Presenter : BasePresenter<View> {
        fun selectReason(reason: CardBlockingReasonType)
    }
}
