/*
 * Fills the operations-details screen from the pending operations held by the shared fraud-alert
 * use case, mapping each to a UI row, and turns a back request into closing the view. It starts no
 * request and does no scheduling, so the screen shows whatever the use case already holds.
 */
package fr.lantabex.pulsar.cards.ui.fraudalert.operationsdetails

import fr.lantabex.pulsar.cards.domain.usecase.fraudalert.CardFraudAlertUseCase
import fr.lantabex.pulsar.cards.ui.fraudalert.operationsdetails.row.CardFraudAlertOperationsDetailsRow
import fr.lantabex.pulsar.cards.ui.model.fraudalert.toUi
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

internal class CardFraudAlertOperationsDetailsPresenter(
    scheduler: SchedulerProvider,
    private val cardFraudAlertUseCase: CardFraudAlertUseCase
) : AbstractPresenter<CardFraudAlertOperationsDetailsContract.View>(scheduler),
    CardFraudAlertOperationsDetailsContract.Presenter {

    override fun loadOperations() {
        // The mapping is synchronous and keeps the use case's order; no pending operations means
        // an empty list is passed to the view.
        val operations = cardFraudAlertUseCase.getPendingOperations().map { operation ->
            CardFraudAlertOperationsDetailsRow.Operation(operation.toUi())
        }
        view.showOperations(operations)
    }

    override fun navigateBack() {
        view.close()
    }

}
