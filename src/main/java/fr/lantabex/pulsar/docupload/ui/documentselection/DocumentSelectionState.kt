/*
 * Screen states for document selection: loading, a document list, or that list plus picks rejected
 * for size or resolution.
 */
package fr.lantabex.pulsar.docupload.ui.documentselection

import fr.lantabex.pulsar.docupload.ui.DocUploadDataInternal
import fr.lantabex.pulsar.docupload.ui.ImageDocument
import fr.lantabex.pulsar.sdk.ui.mvi.State

internal sealed class DocumentSelectionState : State {
    data class Documents(
        val data: DocUploadDataInternal,
        val documents: List<ImageDocument>
    ) : DocumentSelectionState() {
        /**
         * Computed once from documents; it is false when the list is empty.
         */
        val hasDocuments: Boolean = documents.isNotEmpty()
    }

    data class DisplayError(
        val data: DocUploadDataInternal,
        val documents: List<ImageDocument>,
        val documentSizeErrors: List<DocumentPick>,
        val documentResolutionErrors: List<DocumentPick>
    ) : DocumentSelectionState()

    data object Load : DocumentSelectionState()
}
