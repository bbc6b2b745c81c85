/*
 * One-shot effects the activity consumes: open the date picker, vibrate, or finish with the
 * SecurPass or normal result code.
 */
package fr.lantabex.pulsar.login.ui.forgotcredentials

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

sealed interface ForgotCredentialsEvent : Effect {

    data object ShowCalendar : ForgotCredentialsEvent

    data object OnFinish : ForgotCredentialsEvent

    data object Haptic : ForgotCredentialsEvent

    data object LoginWithSecurPass : ForgotCredentialsEvent
}
