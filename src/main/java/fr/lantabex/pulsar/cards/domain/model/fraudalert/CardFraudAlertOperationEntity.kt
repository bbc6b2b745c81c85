/*
 * Holds one flagged card operation in domain form, with non-null text fields and a plain Boolean
 * acceptance indicator.
 */
package fr.lantabex.pulsar.cards.domain.model.fraudalert

import fr.lantabex.pulsar.sdk.domain.model.amount.Amount

data class CardFraudAlertOperationEntity(
    val operationDate: String,
    val amount: Amount,
    val countryLabel: String,
    val merchantDesignation: String,
    val paymentModeLabel: String,
    val acceptanceIndicator: Boolean
)
