package fr.lantabex.pulsar.accounts.domain.usecase

/**
 * Both lists are mutable, and equality compares their contents.
 */
data class DeferPaymentInput(
    val eligibleAccounts: MutableList<EligibleAccount>,
    val fundableAmount: Double,
    val isAllowed: Boolean,
    val excludedMerchants: MutableList<String>
)
