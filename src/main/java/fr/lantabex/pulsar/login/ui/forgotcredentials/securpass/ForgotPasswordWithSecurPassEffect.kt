/*
 * Effects the view model emits; the activity finishes with RESULT_OK on LeaveEffect.
 */
package fr.lantabex.pulsar.login.ui.forgotcredentials.securpass

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

internal sealed interface ForgotPasswordWithSecurPassEffect : Effect {
    data object LeaveEffect : ForgotPasswordWithSecurPassEffect
}
