/*
 * Pairs a document type's code with its label; both fields are mutable and non-null.
 */
package fr.lantabex.pulsar.docupload.domain.model

data class DocumentTypeIdentifier(
    var code: String,
    var label: String
)
