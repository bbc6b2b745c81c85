/*
 * The three states the contact confirmation screen renders.
 */
package fr.lantabex.pulsar.transfer.ui.wero.enrolment.contactconfirmation

import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.ui.mvi.State

sealed interface WeroContactConfirmationState : State {
    data object Loading : WeroContactConfirmationState
    /**
     * Each value class wraps a single field; phoneNumber holds the masked form.
     */
    @JvmInline
    value class UserPhoneNumber(val phoneNumber: String) : WeroContactConfirmationState
    @JvmInline
    value class NoPhoneNumber(val messageOptions: MessageOptions) : WeroContactConfirmationState
}
