/*
 * Identifies an OCR request by a required id and an optional entity code.
 */
package fr.lantabex.pulsar.docupload.domain.model

data class DocumentOcrRequestIdentifier(
    val entityCode: String?,
    val id: String
)
