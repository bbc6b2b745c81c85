package fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.checkandconfirmreceiptoffer

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.GenericError
import fr.lantabex.pulsar.sdk.ui.mvi.State
import fr.lantabex.pulsar.sdk.utils.FileDownloader
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.subscriptionmanagement.R
import fr.lantabex.pulsar.subscriptionmanagement.configuration.SubscriptionManagementFeatures
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.repository.SubscriptionHomeLoanRepository
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.repository.SubscriptionSignatureFolderRepository
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.useCase.MyRequestsUseCase
import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.checkandconfirmreceiptoffer.adapter.CheckAndConfirmReceiptOfferUiModel
import kotlinx.coroutines.rx3.await
import java.io.File

/**
 * Starts in the Loading state and stays there until start() replaces it with DisplayCheckOffers;
 * myRequestId and homeLoanFolderId are only ever used as a pair, through resolveHomeLoanFolderId,
 * except that the proposal refresh uses myRequestId alone.
 */
class CheckAndConfirmReceiptOfferViewModel(
    dispatcherProvider: DispatcherProvider,
    private val signatureFolderRepository: SubscriptionSignatureFolderRepository,
    private val homeLoanRepository: SubscriptionHomeLoanRepository,
    private val configuration: PulsarConfiguration,
    private val tagManager: TagManager,
    private val myRequestId: String,
    private val homeLoanFolderId: String,
    private val productFamily: String,
    private val productLabel: String,
    private val myRequestsUseCase: MyRequestsUseCase,
    private val fileDownloader: FileDownloader
) : BaseViewModel(
    dispatcherProvider,
    CheckAndConfirmReceiptOfferState.Loading
) {

    /**
     * Suspends on the repository's Rx source via await, so an error from it is thrown into the
     * calling action block instead of being returned.
     */
    private suspend fun getCheckOffers(acknowledgementId: String) =
        signatureFolderRepository.getCheckOffers(acknowledgementId).await()

    private suspend fun getOfferFile(acknowledgementId: String, documentId: String): File {
        // Two chained steps: the repository first yields a download URL for the document, then
        // flatMap hands that URL to the downloader, and await resumes with the downloaded File.
        return signatureFolderRepository.prepareOfferDownload(
            acknowledgementId,
            documentId
        )
            .flatMap {
                // Every offer is written to the same fixed file name with overriding enabled, so
                // downloading a second offer targets the file the previous download used.
                fileDownloader.downloadFile(
                    url = it,
                    fileName = "documents/offer.pdf",
                    overrideFileIfPresent = true
                )
            }
            .await()
    }

    fun start() {
        // The page-load tag is sent on every start() call, before the offers request runs and
        // whatever its outcome.
        tagManager.tag(
            "espacesouscrire_application_Pageload_espacesouscrire:rave:immoaccuserreception"
        )

        action {
            // The folder id is resolved again on every call rather than kept from an earlier call,
            // so start and onOfferClicked each make their own resolution.
            val resolvedHomeLoanFolderId = myRequestsUseCase.resolveHomeLoanFolderId(myRequestId, homeLoanFolderId)
            val offers = getCheckOffers(resolvedHomeLoanFolderId)
            // Only documentId and label are carried into the UI model; documentId is the value the
            // UI later passes back to onOfferClicked.
            val offersUiModels = offers.map {
                CheckAndConfirmReceiptOfferUiModel(
                    documentId = it.documentId,
                    label = it.label
                )
            }
            setState(CheckAndConfirmReceiptOfferState.DisplayCheckOffers(offersUiModels))
        }
    }

    fun onOfferClicked(documentId: String) {
        action {
            val resolvedHomeLoanFolderId = myRequestsUseCase.resolveHomeLoanFolderId(myRequestId, homeLoanFolderId)
            // The file is downloaded before any effect is sent, so OnDownloadSucceeded is emitted
            // only after await has returned a File.
            val file = getOfferFile(resolvedHomeLoanFolderId, documentId)
            sendEffect(CheckAndConfirmReceiptOfferEffect.OnDownloadSucceeded(file))
        }
    }

    /**
     * homeLoanFolderSimpleId is supplied by the caller and, unlike the other operations, is not
     * passed through resolveHomeLoanFolderId.
     */
    fun confirmReceiptOffer(homeLoanFolderSimpleId: String) {
        // The awaited acknowledgement aborts on failure, so the onError branch tags the error and sets
        // GenericError, and no thank page or success tag is sent.
        launchAction(block = {
            homeLoanRepository.acknowledgeReceiptOffer(
                entityCode = configuration.userParameters.bankCode,
                id = homeLoanFolderSimpleId
            ).await()

            if (configuration.isFeatureEnabled(SubscriptionManagementFeatures.WAIT_FOR_CO_SIGNATORY_ACKNOWLEDGMENT)) {
                // With the feature enabled, choosing the thank page costs one more proposal
                // request, made after the acknowledgement has already succeeded.
                goToThankPage()
            } else {
                // With the feature disabled, the no-argument thank page is sent without reading
                // the proposal.
                sendEffect(CheckAndConfirmReceiptOfferEffect.GoToThankPage())
            }

            tagManager.tag(
                "espacesouscrire_application_Pageload_espacesouscrire:rave:immoaccuserreceptionvalide",
                *arrayOf("products_gamme" to productFamily, "products_nom" to productLabel),
                customPrefix = ""
            )
        }, onError = { exception ->
            tagManager.tag(
                "espacesouscrire_application_Pageload_espacesouscrire:rave:immoaccuserreceptionerreur",
                *arrayOf("typeErreur" to (exception.message ?: ""))
            )
            setState(GenericError(exception))
        })
    }

    // The thank page shows an extra message when the proposal still awaits additional user information
    private suspend fun goToThankPage() {
        // Example: an additionalInformationUserAction list with one entry yields the page carrying
        // the outdated-PID title, and an empty or absent list yields the default page.
        if (hasAdditionalInformationUserAction()) {
            sendEffect(
                CheckAndConfirmReceiptOfferEffect.GoToThankPage(
                    R.string.subscriptionmanagement_outdated_first_pid_message_title
                )
            )
        } else {
            sendEffect(CheckAndConfirmReceiptOfferEffect.GoToThankPage())
        }
    }

    private suspend fun hasAdditionalInformationUserAction(): Boolean {
        // Fetches the detailed proposal, then stores it in place of the cached one, so the lookup
        // below reads the refreshed copy.
        val proposal = myRequestsUseCase.getProposalWithDetails(myRequestId).await()
        myRequestsUseCase.replaceProposal(myRequestId, proposal)
        // A missing proposal or a null list makes the chain null, which orFalse turns into false.
        return myRequestsUseCase.findProposalById(myRequestId)?.additionalInformationUserAction?.isNotEmpty().orFalse()
    }
}
