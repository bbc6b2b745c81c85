/*
 * Declares the DSP2 module configuration with defaults for its three features. It also adds
 * extension properties that read two of those features from a PulsarConfiguration through
 * isFeatureEnabled.
 */
package fr.lantabex.pulsar.sdk.authentication.configuration

import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.sdk.configuration.ModuleConfiguration
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

/**
 * By default only RPSSO_WITH_TOKEN is on, and the other two features start off.
 */
private val configuration = ModuleConfiguration(
    name = "DSP2",
    title = R.string.e1.fromResources(),
    featureMap = mapOf(
        Dsp2Features.FORCE_SIMPLE_AUTH_FACTOR to false,
        Dsp2Features.USE_GSU to false,
        Dsp2Features.RPSSO_WITH_TOKEN to true
    )
)

internal val PulsarConfiguration.isForceSimpleAuthFactor get() = isFeatureEnabled(Dsp2Features.FORCE_SIMPLE_AUTH_FACTOR)

internal val PulsarConfiguration.isUseGsu get() = isFeatureEnabled(Dsp2Features.USE_GSU)

@JvmSynthetic
internal fun getConfiguration() = configuration
