/*
 * Pairs a group indicator's code with its label; both fields are mutable and non-null.
 */
package fr.lantabex.pulsar.docupload.domain.model

data class GroupDocumentTypeIndicatorIdentifier(
    var code: String,
    var label: String,
)
