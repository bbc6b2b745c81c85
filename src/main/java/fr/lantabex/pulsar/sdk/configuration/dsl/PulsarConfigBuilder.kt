/*
 * Gathers the top-level SDK configuration (user parameters, environment, authentication,
 * keep-alive, legacy context and modules) and assembles it into a SimpleConfiguration returned as
 * a PulsarConfiguration. Nested parts are built as soon as their configure lambda runs, so errors
 * from sub-builders surface at that call rather than at build. build throws IllegalStateException
 * if the environment, user parameters or authentication is still null, and falls back to a default
 * KeepAliveConfiguration.
 */
package fr.lantabex.pulsar.sdk.configuration.dsl

import fr.lantabex.pulsar.sdk.domain.repository.digitalparameter.Bank
import fr.lantabex.pulsar.sdk.authentication.configuration.AuthenticationConfiguration
import fr.lantabex.pulsar.sdk.configuration.EnvironmentConfiguration
import fr.lantabex.pulsar.sdk.configuration.KeepAliveConfiguration
import fr.lantabex.pulsar.sdk.configuration.LegacyContext
import fr.lantabex.pulsar.sdk.configuration.ModuleConfiguration
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.SimpleConfiguration
import fr.lantabex.pulsar.sdk.domain.model.UserParameters

@PulsarConfigDsl
public class PulsarConfigBuilder {

    private var userParameters: UserParameters? = null
    private var environment: EnvironmentConfiguration? = null
    private var authentication: AuthenticationConfiguration? = null
    private var keepAlive: KeepAliveConfiguration? = null
    private var legacyContext: LegacyContext? = null
    /**
     * Modules accumulate in call order, duplicates included.
     */
    private val modules: MutableList<ModuleConfiguration> = mutableListOf()
    private var extensions: List<Bank> = emptyList()

    /**
     * Passing null clears any earlier value, which makes build throw.
     */
    public fun setUserParameters(value: UserParameters?) {
        userParameters = value
    }

    public fun configureEnvironment(init: EnvConfigBuilder.() -> Unit) {
        environment = buildEnvConfiguration(init)
    }

    public fun configureAuthentication(init: AuthConfigBuilder.() -> Unit) {
        authentication = AuthConfigBuilder().apply(init).build()
    }

    public fun configureKeepAlive(init: KeepAliveConfigurationBuilder.() -> Unit) {
        keepAlive = KeepAliveConfigurationBuilder().apply(init).build()
    }

    public fun setLegacyContext(value: LegacyContext?) {
        legacyContext = value
    }

    /**
     * Returns this builder so calls can be chained, for example addModule(a).addModule(b).
     */
    public fun addModule(module: ModuleConfiguration): PulsarConfigBuilder = this.also {
        modules.add(module)
    }

    /**
     * The checks run in argument order, so when several parts are missing the environment error is
     * the one reported.
     */
    public fun build(): PulsarConfiguration = SimpleConfiguration(
        environment = environment ?: error("Missing environment configuration"),
        userParameters = userParameters ?: error("Missing user configuration"),
        authenticationConfiguration = authentication ?: error("Missing authentication configuration"),
        keepAliveConfiguration = keepAlive ?: KeepAliveConfiguration(),
        modules = modules,
        legacyContext = legacyContext,
        banks = extensions
    )
}
