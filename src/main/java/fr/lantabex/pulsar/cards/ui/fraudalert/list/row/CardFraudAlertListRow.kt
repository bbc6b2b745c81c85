package fr.lantabex.pulsar.cards.ui.fraudalert.list.row

import fr.lantabex.pulsar.cards.ui.fraudalert.adapters.CardFraudAlertOperationAdapterData
import fr.lantabex.pulsar.cards.ui.fraudalert.adapters.CardFraudAlertOperationHeaderAdapterData
import fr.lantabex.pulsar.cards.ui.model.fraudalert.CardFraudAlertOperation
import fr.lantabex.pulsar.cards.ui.model.fraudalert.CardFraudAlertOperationHeader

/**
 * The rows of the fraud alert list: its header, then one row per operation.
 */
internal sealed interface CardFraudAlertListRow {

    data class Header(override val header: CardFraudAlertOperationHeader) :
        CardFraudAlertListRow, CardFraudAlertOperationHeaderAdapterData

    data class Operation(override val operation: CardFraudAlertOperation) :
        CardFraudAlertListRow, CardFraudAlertOperationAdapterData
}
