/*
 * Screen states; the activity shows Loading until the view model emits one.
 */
package fr.lantabex.pulsar.login.ui.forgotcredentials.securpass

import fr.lantabex.pulsar.sdk.ui.mvi.State

internal sealed interface ForgotPasswordWithSecurPassState: State {
    data object Loading : ForgotPasswordWithSecurPassState
    data object Success : ForgotPasswordWithSecurPassState
}
