/*
 * Copies every public DocUploadData field into the parcelable form, leaving selectedDocumentType
 * null because nothing has been chosen yet.
 */
package fr.lantabex.pulsar.docupload.ui

internal fun DocUploadData.toDocUploadDataInternal() = DocUploadDataInternal(
    screenTitle = screenTitle,
    documentTitle = documentTitle,
    documentDetails = documentDetails,
    actionLabel = actionLabel,
    timeOut = timeOut,
    informationTitle = informationTitle,
    informationDescription = informationDescription,
    documentTypes = documentTypes,
    selectedDocumentType = null
)
