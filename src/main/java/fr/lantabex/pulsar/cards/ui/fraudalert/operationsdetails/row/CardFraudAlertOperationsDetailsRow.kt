package fr.lantabex.pulsar.cards.ui.fraudalert.operationsdetails.row

import fr.lantabex.pulsar.cards.ui.fraudalert.adapters.CardFraudAlertOperationAdapterData
import fr.lantabex.pulsar.cards.ui.model.fraudalert.CardFraudAlertOperation

/**
 * The rows of the refused operations details: one row per operation.
 */
internal sealed interface CardFraudAlertOperationsDetailsRow {

    data class Operation(override val operation: CardFraudAlertOperation) :
        CardFraudAlertOperationsDetailsRow, CardFraudAlertOperationAdapterData
}
