/*
 * Drives a screen where the user picks other purchase proposals to sign together with the current
 * one, then opens an electronic signature tunnel. start loads the checkable rows and the initial
 * signature book id, tags the page load and publishes a display state. onItemChanged flips checked
 * flags and republishes that state. onContinueClicked tags the selection, then builds either a
 * multi-folder signature request or a single-proposal signature URL. The items list and
 * purchaseFolderInitialId are mutable state shared by all three methods, and only start assigns
 * purchaseFolderInitialId.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.signaturemultifolder

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Empty
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.date.DateManager
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.isZeroOrNull
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.PurchaseProposalActionView
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.enums.UserActionTypeEnum
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.repository.SubscriptionSignatureBookRepository
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.useCase.MyRequestsUseCase
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.await

class SignatureMultiFolderViewModel(
    dispatcherProvider: DispatcherProvider,
    private val myRequestsUseCase: MyRequestsUseCase,
    private val signatureBookRepository: SubscriptionSignatureBookRepository,
    private val dateManager: DateManager,
    private val tagManager: TagManager,
    private val configuration: PulsarConfiguration,
    private val myRequestId: String
) : BaseViewModel(
    dispatcherProvider, Empty
) {

    companion object

    /**
     * Checkable rows, replaced as a whole list by start and onItemChanged, and read by
     * onContinueClicked and every display state rebuild.
     */
    private var items = listOf<SignatureMultiFolderUIModel>()
    /**
     * Keeps its initial value until start assigns it, and both toUiModel and the multi-signature
     * request read it.
     */
    private var purchaseFolderInitialId: String = ""

    private fun buildSignatureRequest(signatureBookId: String, items: List<SignatureMultiFolderUIModel>): Single<String> {
        // The Single emits the signature book id that onContinueClicked awaits and turns into the
        // tunnel URL.
        return signatureBookRepository.initiateSignatureBookId(
            signatureBookId, configuration.userParameters.bankCode, items
        )
    }

    private fun toUiModel(myRequest: PurchaseProposalActionView): SignatureMultiFolderUIModel {
        val productLabel = myRequest.label
        val messageDate =
            myRequest.expiryDateSubscriberAction?.let { myRequestsUseCase.buildDateMessage(it) }
        // True only when an expiry date exists and dateManager places it within 10 days; a missing
        // date gives false through orFalse.
        val isRequestWithinXDay =
            myRequest.expiryDateSubscriberAction?.let { dateManager.isWithinDays(it, 10) }
                .orFalse()
        // The id fields come from this view model's myRequestId and purchaseFolderInitialId, not
        // from the proposal itself.
        return SignatureMultiFolderUIModel(
            myRequestId, purchaseFolderInitialId, productLabel,
            messageDate, isRequestWithinXDay
        )
    }

    private fun trackSelection(
        selectedItems: List<SignatureMultiFolderUIModel>,
        selectableItems: List<SignatureMultiFolderUIModel>
    ) {
        // Branches are checked in order: nothing checked gives the single label, even when items
        // is empty; 3 of 3 checked gives the total label; 1 of 3 gives the partial label.
        val status: String = when {
            selectedItems.size.isZeroOrNull() -> "signature unique"
            selectableItems.size == selectedItems.size -> "signatures totales propositions"
            else -> "signatures partielles propositions"
        }
        tagManager.tag(
            "espacesouscrire_application_Clickevent_espacesouscrire:rave:propositionsignaturessimultanees_clicsignaturesimultanees",
            "custom.signaturesSimultanees" to status
        )
    }

    private suspend fun updateDisplayState() {
        val myRequests = myRequestsUseCase.findProposalById(myRequestId)

        // When no proposal is found, no state is set and the screen keeps whatever it showed
        // before, which is Empty at first.
        if (myRequests != null) {
            val proposalSelectedToSign = toUiModel(myRequests)
            val displaySignatureMultiFolders =
                SignatureMultiFolderState.DisplaySignatureMultiFolders(
                    proposalSelectedToSign, items
                )
            setState(displaySignatureMultiFolders)
        }
    }

    fun onContinueClicked() {
        // The selection is captured before the coroutine starts, so toggles made while the request
        // runs do not change what gets signed.
        val selectedItems: List<SignatureMultiFolderUIModel> = items.filter { it.isChecked }
        trackSelection(selectedItems, items)
        action {
            if (selectedItems.isNotEmpty()) {
                // Perform multiple signature
                val signatureBookId =
                    buildSignatureRequest(purchaseFolderInitialId, selectedItems).await()
                val url = myRequestsUseCase.buildElectronicSignatureUrl(signatureBookId)
                // The multiple signature type is appended with an ampersand to the URL built from
                // the new signature book id.
                sendEffect(SignatureMultiFolderEffect.GoToSignatureTunnel("$url&signatureType=multiple"))
            } else {
                // Perform one signature
                val signatureBookId = myRequestsUseCase.getProposalReferenceById(myRequestId)

                // A missing proposal reference shows a toast instead of navigating.
                if (signatureBookId == null) {
                    sendEffect(SignatureMultiFolderEffect.DisplayToast)
                } else {
                    sendEffect(
                        SignatureMultiFolderEffect.GoToSignatureTunnel(
                            myRequestsUseCase.buildElectronicSignatureUrl(
                                signatureBookId
                            )
                        )
                    )
                }
            }

        }
    }

    fun onItemChanged(item: SignatureMultiFolderUIModel) {
        // The new flag is the inverse of the caller's item.isChecked, not of the stored copy, and
        // every entry with the same id gets it.
        items = items.map { i ->
            if (i.id == item.id) i.copy(isChecked = !item.isChecked)
            else i
        }
        // Each toggle fetches the proposal again and rebuilds the whole display state from the
        // updated items.
        action {
            updateDisplayState()
        }
    }

    fun start() {
        // Items and the initial id are set before the action runs, so the first display state
        // already includes them.
        items = myRequestsUseCase.buildSignMultiFolderModels()
        purchaseFolderInitialId = myRequestsUseCase.getSignatureBookId(
            UserActionTypeEnum.SIGN,
            myRequestId
        )

        val pageName =
            "espacesouscrire:rave:propositionsignaturessimultanees"

        tagManager.tag(
            "espacesouscrire_application_Pageload_$pageName"
        )
        action {
            updateDisplayState()
        }
    }
}
