/*
 * Defines the states of the card EULA screen: loading, showing the document with its read and
 * accepted flags, and the error or end states reached after validation and activation.
 */
package fr.lantabex.pulsar.cards.ui.digitalcard.eula

import fr.lantabex.pulsar.sdk.domain.model.securpass.SecurPassEnrolmentStatus
import fr.lantabex.pulsar.sdk.ui.mvi.State
import java.io.File

sealed class CardEulaState : State {
    data object Loading : CardEulaState()
    data class ShowEula(val eulaFile: File?, val confirmationState: CardEulaConfirmationState) :
        CardEulaState()

    data object AuthenticationError : CardEulaState()
    data object AfterRequestEndLoading : CardEulaState()
    data class SecurPassCheckError(val securPassEnrolmentStatus: SecurPassEnrolmentStatus) :
        CardEulaState()
}
