/*
 * Three states for a points value: still loading, loaded with its value, or disabled.
 */
package fr.lantabex.pulsar.accounts.domain.usecase.synthesis

sealed interface CasdenState {
    data object Loading : CasdenState
    data class Result(val points: Float) : CasdenState
    data object Disabled : CasdenState
}
