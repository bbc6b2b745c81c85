/*
 * Wraps a LoginAuthentProvider given at construction so it can be resolved from the root scope.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.authentication.ui.LoginAuthentProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory providing the login/authentication provider.
 */
internal class LoginAuthentProviderFactory(private val loginAuthentProvider: LoginAuthentProvider) :
    RootScopeProvider<LoginAuthentProvider>(SINGLE) {
    /**
     * The same supplied instance is returned on every resolution; Koin does not create it.
     */
    override val definition: Scope.(parametersHolder: ParametersHolder) -> LoginAuthentProvider = { loginAuthentProvider }
}
