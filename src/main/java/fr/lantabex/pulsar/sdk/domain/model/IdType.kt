/*
 * A mutable pair of code and label, both of them non-null strings.
 */
package fr.lantabex.pulsar.sdk.domain.model

data class IdType(
        var code: String,
        var label: String
)
