/*
 * Defines the contract between the upload-documents screen and its presenter: the view renders
 * loading, list, empty and error states and opens collect pages, while the presenter reacts to row
 * taps and reloads.
 */
package fr.lantabex.pulsar.requestblue.ui.uploaddocumentslist

import fr.lantabex.pulsar.requestblue.domain.models.CollectDocument
import fr.lantabex.pulsar.requestblue.domain.models.Document
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface RequestsBlueUploadDocumentsListContracts {

    interface View : BaseView<Presenter> {
        fun openCollectUrl(folderId: String)

        fun showDocuments(uploadDocuments: List<Document>)
        fun showEmptyList()
        fun showComingSoon()
        fun showLoading()
        fun hideLoading()
        fun showError()

        fun openImmoCollect(document: CollectDocument)
        fun openConsoCollect(document: CollectDocument)
        fun showUnknownNatureError()
    }

    interface Presenter : BasePresenter<View> {

        /**
         * Called from each list row with the document it shows.
         */
        fun onDocumentClick(document: Document)
        /**
         * Called when a collect web view returns.
         */
        fun refresh()
    }
}
