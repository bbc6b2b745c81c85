package fr.lantabex.pulsar.sdk.configuration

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
    val authConfig: AuthenticationConfiguration

    /**
     * the current environment configuration.
     */
    var env: EnvironmentConfiguration

    /**
     * the current user parameters, including habilitations
     */
    var user: UserParameters

    /**
     * the list of available banks
     */
    var banks: List<Any>

    /**
     * the keepalive configuration
     */
    val keepAlive: KeepAliveConfiguration

    /**
     * All modules configuration
     */
    val modules: List<ModuleConfiguration>

    /**
     * Reads env on every call, so assigning a new env changes resolved routes at once.
     */
    override fun resolve(key: RouteKey, vararg params: Any): String {
        return env.resolve(key = key, params = params)
    }

    /**
     * Not an override; delegates to env the same way resolve does.
     */
    fun resolveUrl(key: RouteKey, vararg params: Any): String {
        return env.resolveUrl(key = key, params = params)
    }
}
