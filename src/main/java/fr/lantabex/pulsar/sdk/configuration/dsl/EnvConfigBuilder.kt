/*
 * Collects per-API configurations through nested builder lambdas and assembles them into one
 * EnvironmentConfiguration. Each configure call runs its lambda on a fresh sub-builder and stores
 * the built result at once, so calling it again replaces the earlier part. build requires the BPCE
 * part, takes the other parts from their builders' defaults when unset, then applies the custom
 * route properties to the finished object.
 */
package fr.lantabex.pulsar.sdk.configuration.dsl

import fr.lantabex.pulsar.comm.RouteKey
import fr.lantabex.pulsar.sdk.configuration.BpceApiConfiguration
import fr.lantabex.pulsar.sdk.configuration.EnvironmentConfiguration
import fr.lantabex.pulsar.sdk.configuration.ExternalApiConfiguration

@PulsarConfigDsl
public class EnvConfigBuilder {

    private var environmentName: String? = null
    private var bpceApi: BpceApiConfiguration? = null
    private var cyberApi: CyberApiConfiguration? = null
    private var banqueApi: BanqueApiConfiguration? = null
    private var externalApi: ExternalApiConfiguration? = null
    private var ceNetApi: CeNetApiConfiguration? = null
    private var customProperties: Map<RouteKey, String> = emptyMap()
    private var environmentLabel: String = ""

    public fun configureBpce(init: BpceConfigBuilder.() -> Unit) {
        bpceApi = BpceConfigBuilder().apply(init).build()
    }

    public fun configureBanque(init: BanqueConfigBuilder.() -> Unit) {
        banqueApi = BanqueConfigBuilder().apply(init).build()
    }

    public fun configureCyber(init: CyberConfigBuilder.() -> Unit) {
        cyberApi = CyberConfigBuilder().apply(init).build()
    }

    public fun configureExternal(init: ExternalConfigBuilder.() -> Unit) {
        externalApi = ExternalConfigBuilder().apply(init).build()
    }

    public fun setCustomProperties(value: Map<RouteKey, String>) {
        customProperties = value
    }

    public fun build(): EnvironmentConfiguration {
        // Throws IllegalStateException when configureBpce was never called. The external default
        // goes through ExternalConfigBuilder.build, which throws unless a waiting room was set, so
        // configureExternal must be called with one. updateRoutes runs last, on the object already
        // constructed.
        return EnvironmentConfiguration(
            bpceConfig = bpceApi ?: error("BPCE API configuration is mandatory"),
            cyberConfig = cyberApi ?: CyberConfigBuilder().build(),
            banqueConfig = banqueApi ?: BanqueConfigBuilder().build(),
            externalConfig = externalApi ?: ExternalConfigBuilder().build(),
            ceNetConfig = ceNetApi ?: CeNetConfigBuilder().build(),
            envVariant = environmentLabel,
            bankCode = environmentName,
        ).apply { updateRoutes(customProperties) }
    }
}
