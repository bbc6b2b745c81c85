/*
 * Holds one eligible account's id, labels and numeric balance.
 */
package fr.lantabex.pulsar.transfer.domain.model.wero

data class WeroEligibleAccountItem(
    val accountId: String,
    val accountLabel: String,
    val bankingClientLabel: String,
    val balance: Double,
)
