package fr.lantabex.pulsar.transfer.domain.model.wise

import fr.lantabex.pulsar.sdk.domain.model.amount.Amount

/**
 * All fields default to empty amounts, false and a zero rate, so an unfilled quote can be built
 * without arguments.
 */
data class WiseQuote(
    val sourceAmount: Amount = Amount(),
    val targetAmount: Amount = Amount(),
    val feeAmount: Amount = Amount(),
    val isDebtor: Boolean = false,
    val changeRate: Double = 0.0
)
