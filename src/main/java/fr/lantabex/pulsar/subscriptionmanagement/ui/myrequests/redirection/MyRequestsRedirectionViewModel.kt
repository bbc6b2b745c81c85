package fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.redirection

import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Empty
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.useCase.MyRequestsUseCase
import kotlinx.coroutines.rx3.await

/**
 * Implementation of [ViewModel] for My requests purchase folder tunnel redirection.
 *
 * @property myRequestsUseCase         [MyRequestsUseCase]
 * @param dispatcherProvider           [DispatcherProvider]
 * @param myRequestId                  [String] representing my request unique identifier.
 */
class MyRequestsRedirectionViewModel internal constructor(
    dispatcherProvider: DispatcherProvider,
    private val myRequestsUseCase: MyRequestsUseCase,
    private val myRequestId: String,
) : BaseViewModel(dispatcherProvider, initialState = Empty) {

    /**
     * Redirect from my requests small tunnel to simple signature tunnel.
     */
    private fun goToSignatureTunnel() {
        // The proposal reference is resolved once, before the action is launched.
        val signatureId = myRequestsUseCase.getProposalReferenceById(myRequestId)
        action {
            sendEffect(
                if (signatureId != null) {
                    MyRequestsRedirectionEffect.GoToSignatureTunnel(
                        myRequestsUseCase.buildElectronicSignatureUrl(
                            signatureId
                        )
                    )
                } else {
                    // Without a proposal reference no URL can be built, so a toast is shown
                    // instead.
                    MyRequestsRedirectionEffect.DisplayToast
                }
            )
        }
    }

    /**
     * Check user eligibility for current proposal signature and for other multi proposals signatures.
     */
    fun checkEligibility(signatureId: String) = action {
        val folder = myRequestsUseCase.getSignatureFolder(signatureId).await()

        if (folder.isEligible) {
            val result = myRequestsUseCase.getOtherMultiFoldersSigning(myRequestId).filter { purchaseProposalActionView ->
                val references = myRequestsUseCase.getProposalReference(purchaseProposalActionView)
                // Proposals without a reference are dropped before any folder request. The others
                // are fetched one at a time, because each await finishes before the next item is
                // filtered.
                references.isNotEmpty() && myRequestsUseCase.getSignatureFolder(references).await().isEligible
            }
            // This is stored even when empty, and always before either navigation effect is sent.
            myRequestsUseCase.setSmallMonitorSignProposals(result)
            // The multi-signature screen opens only when another eligible proposal remains.
            // Otherwise the single tunnel is used.
            if (result.isEmpty()) {
                goToSignatureTunnel()
            } else {
                sendEffect(MyRequestsRedirectionEffect.GoToMultiSignatureActivity(myRequestId))
            }
        } else {
            // If the current folder is ineligible, the other proposals are not checked.
            goToSignatureTunnel()
        }
    }

    /**
     * Launch my requests small tunnel.
     */
    fun start() = action {
        // Eligibility is checked only when both a sign action and a multi-folder signing action exist.
        // Otherwise the tunnel opens directly.
        if (myRequestsUseCase.hasSignAction(myRequestId) && myRequestsUseCase.hasMultiFolderSigningAction(myRequestId)) {
            myRequestsUseCase.whenProposalReady(myRequestId, ::checkEligibility)
        } else {
            goToSignatureTunnel()
        }
    }
}
