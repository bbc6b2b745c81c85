/*
 * A closed set of steps; only Children carries data, a parent name and id.
 */
package fr.lantabex.pulsar.accounts.domain.usecase

sealed interface CategorizationStep {
    data object Suggestions: CategorizationStep
    data object Parent: CategorizationStep
    data object Close: CategorizationStep
    data class Children(
        val parentName: String,
        val parentId: Int,
    ): CategorizationStep
}
