/*
 * Filter state: still loading, a list of currency strings to offer, or disabled.
 */
package fr.lantabex.pulsar.accounts.domain.usecase.synthesis

sealed interface CurrencyFilterState {
    data object Loading : CurrencyFilterState
    data class Currencies(val currencies: List<String>) : CurrencyFilterState
    data object Disabled : CurrencyFilterState
}
