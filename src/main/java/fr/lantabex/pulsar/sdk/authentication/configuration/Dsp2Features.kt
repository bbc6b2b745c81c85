package fr.lantabex.pulsar.sdk.authentication.configuration

import fr.lantabex.pulsar.sdk.configuration.ConfigurationKey

/**
 * Enum of DSP2 features.
 */
internal enum class Dsp2Features(override val paramKey: String? = null) : ConfigurationKey {
    /**
     * Feature to force the simple auth factor usage.
     */
    FORCE_SIMPLE_AUTH_FACTOR,

    /**
     * Feature to use GSU.
     */
    USE_GSU("UserAccess/gsu"),

    /**
     * Feature to use RpSso calls with token.
     */
    RPSSO_WITH_TOKEN("UserAccess/RpSsoWithToken");
}
