/*
 * Holds the total credit and the amount available after the operation, both nullable.
 */
package fr.lantabex.pulsar.transfer.domain.model

import fr.lantabex.pulsar.sdk.domain.model.amount.Amount

data class TransferRevolvingCreditInformation(
    val totalCreditAmount: Amount?,
    val availableAmountAfterOperation: Amount?
)
