/*
 * Fetches the check offers for a home-loan request and downloads a chosen offer document. Both
 * public entry points first resolve the signature folder id from the request id and the home-loan
 * folder id. They then call the repository and await its Rx result inside an action block. The
 * screen begins in the Shimmering state and switches to DisplayCheckOffers once start has loaded
 * the offers.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.checkoffer

import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.FileDownloader
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.repository.SubscriptionSignatureFolderRepository
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.useCase.MyRequestsUseCase

import kotlinx.coroutines.rx3.await

class MyRequestsHomeLoanCheckOfferViewModel(
    dispatcherProvider: DispatcherProvider,
    private val signatureFolderRepository: SubscriptionSignatureFolderRepository,
    private val myRequestsUseCase: MyRequestsUseCase,
    private val tagManager: TagManager,
    private val homeLoanFolderId: String,
    private val myRequestId: String,
    private val fileDownloader: FileDownloader
) :
    BaseViewModel(
        dispatcherProvider,
        MyRequestsHomeLoanCheckOfferState.Shimmering
    ) {

    /**
     * The await suspends until the Rx source emits, and an Rx error is rethrown here inside the
     * calling action block.
     */
    private suspend fun requestCheckOffers(acknowledgementId: String) =
        signatureFolderRepository.getCheckOffers(acknowledgementId).await()

    /**
     * The second step runs only after the first emits a file URL, and every offer is saved to the
     * same documents/offer.pdf path, so each download overwrites the previous one.
     */
    private suspend fun downloadOfferDocument(acknowledgementId: String, documentId: String) =
        signatureFolderRepository.prepareOfferDownload(acknowledgementId, documentId)
            .flatMap { fileUrl ->
                fileDownloader.downloadFile(
                    fileUrl,
                    "documents/offer.pdf",
                    overrideFileIfPresent = true
                )
            }
            .await()

    fun onOfferClicked(documentId: String) {
        action {
            // The signature id is resolved again on each click rather than reused from start.
            val signatureId = myRequestsUseCase.resolveHomeLoanFolderId(
                myRequestId,
                homeLoanFolderId
            )
            val file = downloadOfferDocument(
                acknowledgementId = signatureId,
                documentId = documentId
            )
            sendEffect(MyRequestsHomeLoanCheckOfferEffect.OnDownloadSucceeded(file))
        }
    }

    fun start() {
        action {
            val signatureId = myRequestsUseCase.resolveHomeLoanFolderId(
                myRequestId,
                homeLoanFolderId
            )
            val checkOffers = requestCheckOffers(signatureId)
            setState(MyRequestsHomeLoanCheckOfferState.DisplayCheckOffers(checkOffers))
        }
        // The page-load tag is sent from start itself, outside the action block.
        tagManager.tag("espacesouscrire_application_Pageload_espacesouscrire:rave:immoconsultationdocuments")
    }

}
