package fr.lantabex.pulsar.sdk.authentication.configuration

import fr.lantabex.pulsar.sdk.configuration.ConfigurationKey

/** List of authentication module features */
enum class AuthenticationFeatures(override val paramKey: String? = null) : ConfigurationKey {

    /**
     * If activated, the SDK won't propose Step Up if the user has a simple authentication factor.
     * The user will just be authenticated as he is.
     */
    FORCE_SIMPLE_AUTH_FACTOR,

    /** If activated, the SDK will use GSU calls */
    USE_GSU("UserAccess/gsu"),

    /**
     * If activated, the SDK will keep claims from user.info table.
     * It will keep this information in cache and will keep it even when Bapi is called.
     */
    EXTENDED_CLAIMS,

    /** If activated, the SDK will use the GatewayV2 when using the device session. */
    GATEWAY_V2("UserAccess/GatewayV2")
}
