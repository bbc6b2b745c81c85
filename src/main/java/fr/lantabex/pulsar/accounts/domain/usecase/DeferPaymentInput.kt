package fr.lantabex.pulsar.accounts.domain.usecase

import fr.lantabex.pulsar.accountssdk.domain.model.Account

/**
 * Equality compares the lists' contents.
 */
data class DeferPaymentInput(
    val eligibleAccounts: List<Account>,
    val fundableAmount: Double,
    val isAllowed: Boolean,
    val excludedMerchants: List<String>
)
