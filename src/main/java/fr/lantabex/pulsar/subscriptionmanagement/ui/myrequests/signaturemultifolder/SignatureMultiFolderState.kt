/*
 * The screen's only state: the selected request, drawn apart with a locked checkbox, plus the
 * other selectable requests.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.signaturemultifolder

import fr.lantabex.pulsar.sdk.ui.mvi.State

sealed interface SignatureMultiFolderState : State {
    data class DisplaySignatureMultiFolders(
        val myRequestSelected: SignatureMultiFolderUIModel,
        val myRequestsAvailable: List<SignatureMultiFolderUIModel>
    ) : SignatureMultiFolderState
}
