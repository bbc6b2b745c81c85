/*
 * Builds the SecurPass password-recovery view model for Koin from four services resolved from the
 * scope, ignoring injection parameters. It uses the same ForgotCredentialsRepository type as the
 * forgot-credentials view model, but needs no credential type or encryptor from its caller.
 */
package fr.lantabex.pulsar.login.configuration

import fr.lantabex.pulsar.login.domain.repository.ForgotCredentialsRepository
import fr.lantabex.pulsar.login.ui.forgotcredentials.securpass.ForgotPasswordWithSecurPassViewModel
import fr.lantabex.pulsar.sdk.authentication.datasource.SessionManager
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ForgotPasswordWithSecurPassViewModelFactory :
    (Scope, ParametersHolder) -> ForgotPasswordWithSecurPassViewModel {

    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): ForgotPasswordWithSecurPassViewModel {
        // Each dependency is resolved without a qualifier; if any one is missing, get throws
        // before the view model is constructed.
        return ForgotPasswordWithSecurPassViewModel(
            dispatcherProvider = scope.get<DispatcherProvider>(),
            forgotCredentialsRepository = scope.get<ForgotCredentialsRepository>(),
            configuration = scope.get<PulsarConfiguration>(),
            sessionManager = scope.get<SessionManager>(),
        )
    }
}
