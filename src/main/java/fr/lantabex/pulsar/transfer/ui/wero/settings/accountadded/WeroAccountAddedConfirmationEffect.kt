/*
 * One-shot events from the view model; the activity maps each one to a UI branch, and
 * OnFailureTransfer carries the phone number shown in the failure dialog.
 */
package fr.lantabex.pulsar.transfer.ui.wero.settings.accountadded

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

internal sealed interface WeroAccountAddedConfirmationEffect : Effect {
    object OnConfirmationNeeded : WeroAccountAddedConfirmationEffect
    @JvmInline value class OnFailureTransfer(val phoneNumber: String) :
        WeroAccountAddedConfirmationEffect

    object OnSuccessTransfer : WeroAccountAddedConfirmationEffect
}
