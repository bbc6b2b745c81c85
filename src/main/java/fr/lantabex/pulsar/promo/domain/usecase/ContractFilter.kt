/*
 * Immutable value holder for a contract's id, balance, optional authorized overdraft, fundable
 * flag and revolving credit.
 */
package fr.lantabex.pulsar.promo.domain.usecase

data class ContractFilter(
    val id: String,
    val balanceAmount: Double,
    val authorizedOverdraftAmount: Double?,
    val isFundable: Boolean,
    val availableRevolvingCreditAmount: Double
)
