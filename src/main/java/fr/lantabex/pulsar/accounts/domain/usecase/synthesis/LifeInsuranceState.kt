/*
 * Emitted by LifeInsuranceHelper: Loading before the fetch, Result holding the repository's
 * nullable amounts map, or Disabled.
 */
package fr.lantabex.pulsar.accounts.domain.usecase.synthesis

import fr.lantabex.pulsar.sdk.domain.model.amount.Amount

sealed interface LifeInsuranceState {
    data object Loading : LifeInsuranceState
    data class Result(val amounts: Map<String, Amount?>) : LifeInsuranceState
    data object Disabled : LifeInsuranceState
}
