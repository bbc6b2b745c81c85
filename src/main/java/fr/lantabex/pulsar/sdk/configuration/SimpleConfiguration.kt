package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.authentication.configuration.AuthenticationConfiguration
import fr.lantabex.pulsar.sdk.domain.model.UserParameters
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationRouter
import fr.lantabex.pulsar.sdk.ui.navigation.PulsarNavigationRouter

/**
 * SimpleConfiguration
 */
data class SimpleConfiguration(
    override var env: EnvironmentConfiguration,
    override var user: UserParameters,
    override val authConfig: AuthenticationConfiguration,
    override val keepAlive: KeepAliveConfiguration = KeepAliveConfiguration(),
    override val modules: List<ModuleConfiguration> = emptyList(),
    val legacyContext: LegacyContext? = null,
    override var banks: List<Any> = emptyList(),
    val navConf: Map<NavigationKey, @JvmSuppressWildcards Any> =
        modules.fold(emptyMap()) { acc, module -> acc + module.navigation }
) : PulsarConfiguration,
    NavigationRouter by PulsarNavigationRouter(navConf)
