package fr.lantabex.pulsar.sdk.authentication.configuration

import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.sdk.configuration.ModuleConfiguration
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.toStringFactory

/**
 * Default flag values: only RPSSO_WITH_TOKEN starts enabled.
 */
private val configuration = ModuleConfiguration(
    paramKey = "DSP2",
    name = R.string.e1.toStringFactory(),
    featureFlipping = mapOf(
        Dsp2Features.FORCE_SIMPLE_AUTH_FACTOR to false,
        Dsp2Features.USE_GSU to false,
        Dsp2Features.RPSSO_WITH_TOKEN to true
    )
)

internal val PulsarConfiguration.isForceSimpleAuthFactor get() = isFeatureEnabled(Dsp2Features.FORCE_SIMPLE_AUTH_FACTOR)

internal val PulsarConfiguration.isUseGsu get() = isFeatureEnabled(Dsp2Features.USE_GSU)

@JvmSynthetic
internal fun getConfiguration() = configuration

/**
 * The environment key prefix is prepended to the raw key, e.g. prefix "ab_" and code "c" give
 * "ab_c". The name and message keys below follow the same rule.
 */
internal fun PulsarConfiguration.getCodeWithPrefix(): String {
    return environment().keyConfiguration().prefix() + keys().code()
}

internal fun PulsarConfiguration.getNameKey(): String {
    return environment().keyConfiguration().prefix() + keys().nameKey()
}

internal fun PulsarConfiguration.getMessageKey(): String {
    return environment().keyConfiguration().prefix() + keys().messageKey()
}
