/*
 * Immutable screen state: the upload data plus an optional chosen type, which starts out null.
 */
package fr.lantabex.pulsar.docupload.ui.documenttype

import fr.lantabex.pulsar.docupload.ui.DocUploadDataInternal
import fr.lantabex.pulsar.sdk.ui.mvi.State

internal data class SelectDocumentTypeState(
    val data: DocUploadDataInternal,
    val select: DocumentType? = null
) : State {
    val hasSelection = select != null
}
