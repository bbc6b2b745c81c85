/*
 * Quote with debtor, creditor and fee amounts, a rate and a flag; all fields have defaults.
 */
package fr.lantabex.pulsar.transfer.domain.model.wise

import fr.lantabex.pulsar.sdk.domain.model.amount.Amount

data class WiseQuote(
    val debtorAmount: Amount = Amount(),
    val creditorAmount: Amount = Amount(),
    val fee: Amount = Amount(),
    val isDebtor: Boolean = false,
    val rate: Double = 0.0
)
