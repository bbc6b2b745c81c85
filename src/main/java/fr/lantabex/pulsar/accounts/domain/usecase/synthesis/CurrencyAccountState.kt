/*
 * States emitted by CurrencyAccountHelper: Loading while fetching, Result holding amounts keyed by
 * account id, or Disabled.
 */
package fr.lantabex.pulsar.accounts.domain.usecase.synthesis

import fr.lantabex.pulsar.sdk.domain.model.amount.Amount

sealed interface CurrencyAccountState {
    data object Loading : CurrencyAccountState
    data class Result(val amounts: Map<String, Amount?>) : CurrencyAccountState
    data object Disabled : CurrencyAccountState
}
