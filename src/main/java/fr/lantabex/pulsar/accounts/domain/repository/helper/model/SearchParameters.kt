/*
 * Search criteria where every field defaults to null, except isPro to false, so callers set only
 * the fields they filter on.
 */
package fr.lantabex.pulsar.accounts.domain.repository.helper.model

data class SearchParameters(
    val pfmId: String? = null,
    val label: String? = null,
    val categoryId: Int? = null,
    val merchantIds: List<String>? = null,
    val tags: String? = null,
    val comment: String? = null,
    val isPro: Boolean = false,
    val instructionId: String? = null,
    val granularityCodes: List<String>? = null
)
