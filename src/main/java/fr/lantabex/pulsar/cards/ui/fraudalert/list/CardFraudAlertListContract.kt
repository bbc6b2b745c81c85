/*
 * Defines the MVP contract for the fraud alert list screen. The view calls the Presenter methods
 * to load operations, go back or submit the decision. The presenter drives the View methods to
 * render rows, report a decision already made or a decision error, and navigate.
 */
package fr.lantabex.pulsar.cards.ui.fraudalert.list

import fr.lantabex.pulsar.cards.domain.model.card.CardEntity
import fr.lantabex.pulsar.cards.ui.fraudalert.list.row.CardFraudAlertListRow
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

internal interface CardFraudAlertListContract {

    interface Presenter : BasePresenter<View> {
        fun navigateBack()
        /**
         * The card id may be null, since the view passes it from its intent unchecked.
         */
        fun loadOperations(cardId: String?)
        /**
         * Submits the NOT_CONFIRMED_ALERT decision, on confirm or after a successful sensitive operation.
         */
        fun submitNotConfirmedDecision(cardId: String?)
    }

    interface View : BaseView<Presenter> {
        fun showUserDecisionError()
        fun navigateToConfirmation()
        fun navigateBack()
        fun showOperations(models: List<CardFraudAlertListRow>)
        fun showLoadingMessage()
        fun navigateToDetail(cardFraudAlert: CardEntity?)
        fun showDecisionAlreadyMade()
    }
}
