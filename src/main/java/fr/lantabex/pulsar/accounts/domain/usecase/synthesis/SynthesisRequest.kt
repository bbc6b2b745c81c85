/*
 * Closed set of synthesis load and refresh requests; only RefreshAllAccounts carries data, a flag
 * for showing an error message.
 */
package fr.lantabex.pulsar.accounts.domain.usecase.synthesis

sealed interface SynthesisRequest {
    data object Load : SynthesisRequest
    data object LoadAfterAggregation : SynthesisRequest
    data object RefreshPostAggregation : SynthesisRequest
    data object UserRefresh : SynthesisRequest

    data class RefreshAllAccounts(val shouldDisplayErrorMessage: Boolean) : SynthesisRequest
}
