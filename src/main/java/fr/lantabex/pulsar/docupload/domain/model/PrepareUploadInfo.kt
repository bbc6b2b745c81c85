/*
 * Gathers request, type and group identifiers and file links; every field has a default, so
 * PrepareUploadInfo() with no arguments is valid.
 */
package fr.lantabex.pulsar.docupload.domain.model

data class PrepareUploadInfo(
    val requestId: DocumentOcrRequestIdentifier? = null,
    val type: DocumentTypeIdentifier? = null,
    val group: GroupDocumentTypeIndicatorIdentifier? = null,
    val fileLinks: List<String> = emptyList(),
)
