/*
 * Advanced search inputs: required search text and pro flag, optional identifiers and codes.
 */
package fr.lantabex.pulsar.accounts.domain.repository.helper.model

data class AdvancedSearchParameters(
    val pfmId: String?,
    val search: String,
    val instructionId: String?,
    val granularityCodes: List<String>?,
    val isPro: Boolean
)
