package fr.lantabex.pulsar.accounts.domain.usecase

/**
 * All three lists are mutable, and equality compares their contents.
 */
data class OptimizePaymentInput(
    val eligibleAccounts: MutableList<EligibleAccount>,
    val allowedTelecomSepaCreditorIdentifiers: MutableList<String>,
    val allowedEnergySepaCreditorIdentifiers: MutableList<String>,
    val allowedByUser: Boolean
)
