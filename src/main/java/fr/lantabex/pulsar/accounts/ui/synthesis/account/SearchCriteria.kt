/*
 * Search text and focus; criteria counts as present whenever it is non-empty.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.account

data class SearchCriteria constructor(
    val criteria: String = "",
    val isSearchFocused: Boolean = false
) {
    fun hasCriteria() = criteria.isNotEmpty()
}
