/*
 * Groups the eligible accounts, the allowed telecom and energy SEPA creditor identifiers, and the
 * user's permission flag.
 */
package fr.lantabex.pulsar.accounts.domain.usecase

import fr.lantabex.pulsar.accountssdk.domain.model.Account

data class OptimizePaymentInput(
    val eligibleAccounts: List<Account>,
    val allowedTelecomSepaCreditorIdentifiers: List<String>,
    val allowedEnergySepaCreditorIdentifiers: List<String>,
    val allowedByUser: Boolean
)
