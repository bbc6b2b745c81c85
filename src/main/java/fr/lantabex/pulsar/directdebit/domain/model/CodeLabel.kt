/*
 * Mutable pair of a code and its display label, used here for mandate status.
 */
package fr.lantabex.pulsar.directdebit.domain.model

data class CodeLabel(
        var code: String,
        var label: String
)
