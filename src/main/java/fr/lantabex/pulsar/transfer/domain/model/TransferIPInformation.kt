/*
 * Groups a transfer's fee amount, execution delay and information text, each nullable.
 */
package fr.lantabex.pulsar.transfer.domain.model

import fr.lantabex.pulsar.sdk.domain.model.amount.Amount

data class TransferIPInformation(
    val feeAmount: Amount?,
    val executionDelay: String?,
    val information: String?
)
