/*
 * Wraps the eligible accounts list, which is null when the response lacked it.
 */
package fr.lantabex.pulsar.transfer.domain.model.wero

data class WeroEligibleAccountsEntity(
    val eligibleAccountSynthesisItems: List<WeroEligibleAccountItem>?,
)
