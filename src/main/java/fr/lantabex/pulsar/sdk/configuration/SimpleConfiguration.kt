package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.domain.repository.digitalparameter.Bank
import fr.lantabex.pulsar.sdk.authentication.configuration.AuthenticationConfiguration
import fr.lantabex.pulsar.sdk.domain.model.UserParameters
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationRouter
import fr.lantabex.pulsar.sdk.ui.navigation.PulsarNavigationRouter

/**
 * SimpleConfiguration
 */
data class SimpleConfiguration(
    override var environment: EnvironmentConfiguration,
    override var userParameters: UserParameters,
    override val authenticationConfiguration: AuthenticationConfiguration,
    override val keepAliveConfiguration: KeepAliveConfiguration = KeepAliveConfiguration(),
    override val modules: List<ModuleConfiguration> = emptyList(),
    val legacyContext: LegacyContext? = null,
    override var banks: List<Bank> = emptyList(),
    val navConf: Map<NavigationKey, @JvmSuppressWildcards Class<*>> =
        modules.navigationDestinations()
) : PulsarConfiguration,
    NavigationRouter by PulsarNavigationRouter(navConf)
