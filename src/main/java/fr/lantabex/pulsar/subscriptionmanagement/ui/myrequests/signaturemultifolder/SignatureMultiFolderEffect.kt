/*
 * One-shot effects for this screen: open the signature tunnel at a URL, or show the fixed toast.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.signaturemultifolder

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

sealed interface SignatureMultiFolderEffect : Effect {
    data class GoToSignatureTunnel(val url: String) : SignatureMultiFolderEffect
    data object DisplayToast : SignatureMultiFolderEffect
}
