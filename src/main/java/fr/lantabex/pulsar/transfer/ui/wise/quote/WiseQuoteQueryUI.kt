/*
 * Carries one amount entry: which side was typed and both amounts, defaulting to zero.
 */
package fr.lantabex.pulsar.transfer.ui.wise.quote

data class WiseQuoteQueryUI(
    val isDebtor: Boolean = false,
    val creditorAmount: Double = 0.0,
    val debtorAmount: Double = 0.0
)
