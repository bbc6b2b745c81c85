/*
 * Collects the CeNet endpoint, which defaults to an empty string, and wraps it in
 * CeNetApiConfiguration on build.
 */
package fr.lantabex.pulsar.sdk.configuration.dsl


@PulsarConfigDsl
public class CeNetConfigBuilder {
    private var endpoint: String = ""

    /**
     * Sets the CeNet API endpoint.
     */
    public fun setEndpoint(endpoint: String) {
        this.endpoint = endpoint
    }

    internal fun build(): CeNetApiConfiguration = CeNetApiConfiguration(endpoint)
}
