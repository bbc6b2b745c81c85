/*
 * Carries the flags for one synthesis load; errorDuringRefresh defaults to false when omitted.
 */
package fr.lantabex.pulsar.accounts.domain.usecase.synthesis

data class SynthesisParameters(
    val shouldLoad: Boolean,
    val shouldRefreshSynthesis: Boolean,
    val aggregationRequestType: AggregationRequestType,
    val errorDuringRefresh: Boolean = false
)
