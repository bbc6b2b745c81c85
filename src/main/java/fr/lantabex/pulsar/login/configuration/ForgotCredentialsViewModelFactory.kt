/*
 * Creates the forgot-credentials view model for Koin from three sources: services resolved from
 * the scope, a credential type supplied by the caller at injection time, and a bank name read from
 * Android resources. The credential type is not in the dependency graph, so every request for this
 * view model must pass it as a parameter.
 */
package fr.lantabex.pulsar.login.configuration

import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.domain.repository.ForgotCredentialsRepository
import fr.lantabex.pulsar.login.ui.forgotcredentials.ForgotCredentialType
import fr.lantabex.pulsar.login.ui.forgotcredentials.ForgotCredentialsViewModel
import fr.lantabex.pulsar.sdk.authentication.datasource.PasswordEncryptor
import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassRepository
import fr.lantabex.pulsar.sdk.configuration.bapiPasswordEncryptor
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ForgotCredentialsViewModelFactory : (Scope, ParametersHolder) -> ForgotCredentialsViewModel {

    /**
     * If the caller passes no parameters, elementAt fails instead of falling back to a default
     * type. The arguments are evaluated in the order written, so the first dependency that cannot
     * be resolved throws before the later lookups run. androidContext() also requires Koin to have
     * been started with an Android context.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ForgotCredentialsViewModel {
        // The credential type is the first injection parameter
        val forgotCredentialType =
            parametersHolder.elementAt<ForgotCredentialType>(0, ForgotCredentialType::class)
        // PasswordEncryptor is looked up with the BAPI qualifier, and an unqualified get would not
        // match that definition. defaultBankName is fixed at construction from the current
        // resources.
        return ForgotCredentialsViewModel(
            dispatcherProvider = scope.get<DispatcherProvider>(),
            configuration = scope.get<PulsarConfiguration>(),
            repository = scope.get<ForgotCredentialsRepository>(),
            encryptor = scope.get<PasswordEncryptor>(qualifier = bapiPasswordEncryptor),
            tagManager = scope.get<TagManager>(),
            credentialType = forgotCredentialType,
            securPassRepository = scope.get<SecurPassRepository>(),
            defaultBankName = scope.androidContext().resources.getString(R.string.x),
        )
    }
}
