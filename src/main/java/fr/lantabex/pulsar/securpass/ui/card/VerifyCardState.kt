/*
 * Defines the closed set of MVI states a card verification screen can receive, so a `when` over
 * them can be exhaustive. Data classes carry a bitmap, a loading flag, a verification result, an
 * attempt count or a disconnect flag, and the bare objects mark fixed outcomes.
 */
package fr.lantabex.pulsar.securpass.ui.card

import android.graphics.Bitmap
import fr.lantabex.pulsar.sdk.ui.mvi.State
import fr.lantabex.pulsar.securpass.domain.usecase.model.CardVerification

sealed interface VerifyCardState : State {
    data class Visual(val bitmap: Bitmap) : VerifyCardState
    data class Loading(val isOtpMail: Boolean) : VerifyCardState
    data class Verification(val cardVerification: CardVerification) : VerifyCardState
    data class RemainingAttempts(val remainingAttempts: Int) : VerifyCardState
    data object Locked : VerifyCardState
    data object Error : VerifyCardState
    data object NoCardInfoNeeded : VerifyCardState
    data class EndStepUp(val shouldDisconnect: Boolean) : VerifyCardState
    data object CloseWhenBlocked : VerifyCardState
}
