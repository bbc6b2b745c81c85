/*
 * Holds the state of the document-type selection screen and turns the chosen type into a
 * navigation effect. setSelectedItem stores the choice in SelectDocumentTypeState. onNextClicked
 * later copies that choice into the upload data and emits a DocumentTypeEffect, so a selection
 * must come first. trackPageView sends one fixed analytics tag.
 */
package fr.lantabex.pulsar.docupload.ui.documenttype

import fr.lantabex.pulsar.docupload.ui.DocUploadDataInternal
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager

internal class DocumentTypeViewModel(
    dispatcherProvider: DispatcherProvider,
    data: DocUploadDataInternal,
    private val tagManager: TagManager
) : BaseViewModel(dispatcherProvider, SelectDocumentTypeState(data)) {

    fun setSelectedItem(documentType: DocumentType) {
        action {
            when (it) {
                is SelectDocumentTypeState -> setState(it.copy(select = documentType))
            }
        }
    }

    // region tag

    fun trackPageView() {
        tagManager.tag("collecte_application_Pageload_collectededocuments:choixdocument")
    }

    // endregion

    // region next

    fun onNextClicked() {
        action {
            // With no selection the let block is skipped, so pressing Next sends no effect.
            when (it) {
                is SelectDocumentTypeState -> it.select?.let { select ->
                    sendEffect(DocumentTypeEffect(it.data.copy(selectedDocumentType = select)))
                }
            }
        }
    }

    // endregion
}
