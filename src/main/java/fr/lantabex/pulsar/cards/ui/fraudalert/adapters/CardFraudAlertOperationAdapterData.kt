/*
 * Exposes the fraud-alert operation that CardFraudAlertOperationAdapter displays in one row.
 */
package fr.lantabex.pulsar.cards.ui.fraudalert.adapters

import fr.lantabex.pulsar.cards.ui.model.fraudalert.CardFraudAlertOperation

internal interface CardFraudAlertOperationAdapterData {
    val operation: CardFraudAlertOperation
}
