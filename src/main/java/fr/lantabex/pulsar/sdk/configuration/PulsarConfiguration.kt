package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.domain.repository.digitalparameter.Bank
import fr.lantabex.pulsar.comm.RouteKey
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.sdk.authentication.configuration.AuthenticationConfiguration
import fr.lantabex.pulsar.sdk.datasource.RiaUrlResolver
import fr.lantabex.pulsar.sdk.domain.model.UserParameters
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationRouter

/**
 * PulsarConfiguration
 */
interface PulsarConfiguration : RouteResolver, NavigationRouter, RiaUrlResolver {

    /**
     * the current authentication configuration.
     */
    val authenticationConfiguration: AuthenticationConfiguration

    /**
     * the current environment configuration.
     */
    var environment: EnvironmentConfiguration

    /**
     * the current user parameters, including habilitations
     */
    var userParameters: UserParameters

    /**
     * the list of available banks
     */
    var banks: List<Bank>

    /**
     * the keepalive configuration
     */
    val keepAliveConfiguration: KeepAliveConfiguration

    /**
     * All modules configuration
     */
    val modules: List<ModuleConfiguration>

    /**
     * Reads environment on every call, so assigning a new environment changes resolved routes at once.
     */
    override fun resolve(key: RouteKey, vararg params: Any): String {
        return environment.resolve(key, *params)
    }

    /**
     * Delegates to environment the same way resolve does.
     */
    override fun resolveUrl(key: RouteKey, vararg params: Any): String {
        return environment.resolveUrl(key, *params)
    }
}
