/*
 * Builds a KeepAliveConfiguration from two paths and two durations in seconds, each with a
 * default; only the keep-alive path and the two durations have setters.
 */
package fr.lantabex.pulsar.sdk.configuration.dsl

import fr.lantabex.pulsar.sdk.configuration.KeepAliveConfiguration

@PulsarConfigDsl
public class KeepAliveConfigurationBuilder {

    private var keepAlivePath: String = "/dacswebssoissuer/keepalive.js"
    private var sessionPath: String = "\"/gsu/sessions/me\""
    /**
     * The defaults give a 210-second interval under a 300-second timeout; the setters accept any
     * values without checking them against each other.
     */
    private var intervalSeconds: Long = 210
    private var timeoutSeconds: Long = 300

    public fun setKeepAlivePath(value: String) {
        keepAlivePath = value
    }

    public fun setIntervalSeconds(value: Long) {
        intervalSeconds = value
    }

    public fun setTimeoutSeconds(value: Long) {
        timeoutSeconds = value
    }

    public fun build(): KeepAliveConfiguration {
        return KeepAliveConfiguration(keepAlivePath, sessionPath, intervalSeconds, timeoutSeconds)
    }
}
