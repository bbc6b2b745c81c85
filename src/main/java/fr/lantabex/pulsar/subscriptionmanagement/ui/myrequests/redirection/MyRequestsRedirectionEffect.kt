package fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.redirection

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

/**
 * One-shot events from the view model: open the signature tunnel, the multi-folder signature
 * screen, or show a fixed toast.
 */
sealed interface MyRequestsRedirectionEffect : Effect {
    data class GoToSignatureTunnel(val url: String) : MyRequestsRedirectionEffect
    data class GoToMultiSignatureActivity(val folderId: String) : MyRequestsRedirectionEffect
    data object DisplayToast : MyRequestsRedirectionEffect
}
