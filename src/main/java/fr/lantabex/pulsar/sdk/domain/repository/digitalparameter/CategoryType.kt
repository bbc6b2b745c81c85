/*
 * Three category kinds, each paired with a fixed string id.
 */
package fr.lantabex.pulsar.sdk.domain.repository.digitalparameter

enum class CategoryType(
    val id: String
) {
    TECHNICAL("1"),
    FEATURES("2"),
    ALL("3"),
}
