/*
 * Runs the SecurPass reset flow and also acts as the success screen's event handler. The state
 * starts as Loading. start() deactivates the configured user, logs out, then sets Success. onClose
 * sends LeaveEffect.
 */
package fr.lantabex.pulsar.login.ui.forgotcredentials.securpass

import fr.lantabex.pulsar.login.domain.repository.ForgotCredentialsRepository
import fr.lantabex.pulsar.sdk.authentication.datasource.SessionManager
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider

class ForgotPasswordWithSecurPassViewModel(
    dispatcherProvider: DispatcherProvider,
    private val forgotCredentialsRepository: ForgotCredentialsRepository,
    private val configuration: PulsarConfiguration,
    private val sessionManager: SessionManager
) : BaseViewModel(
    dispatcherProvider = dispatcherProvider,
    initialState = ForgotPasswordWithSecurPassState.Loading
),
    ForgetPasswordWithSecurPassEventHandler {

    fun start() {
        action {
            // Deactivate the current user, then drop the local session before showing success
            forgotCredentialsRepository.deactivateUser(configuration.userParameters.userId)
            // If deactivateUser throws, logout and Success are skipped and the state stays
            // Loading.
            clearSession()
            setState(ForgotPasswordWithSecurPassState.Success)
        }
    }

    override fun onClose() {
        action {
            sendEffect(ForgotPasswordWithSecurPassEffect.LeaveEffect)
        }
    }

    /**
     * blockingAwait blocks the calling thread until logout completes and rethrows any error, so
     * Success is set only after a finished logout.
     */
    private fun clearSession() = sessionManager.logout().blockingAwait()
}
