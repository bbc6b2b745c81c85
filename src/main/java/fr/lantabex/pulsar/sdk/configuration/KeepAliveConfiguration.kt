package fr.lantabex.pulsar.sdk.configuration

/**
 * KeepAliveConfiguration
 */
data class KeepAliveConfiguration(
    /**
     * The legacy http address (url) to ping when asking for a session keepalive.
     */
    val keepAlivePath: String = "/dacswebssoissuer/keepalive.js",

    /**
     * The gsu http address (url) to ping when asking for a session keepalive.
     */
    val gsuPath: String = "/gsu/sessions/me",

    /**
     * The timeout to reset session ttl.
     */
    val refreshInterval: Long = 210,

    /**
     * The time since the last user interaction.
     */
    val sessionTimeout: Long = 300
)
