/*
 * Builds one module configuration named digital_parameters in which every
 * DigitalParametersFeatures entry is switched on. getConfiguration returns it, and two
 * PulsarConfiguration properties look up the activation and feature-flipping flags.
 */
package fr.lantabex.pulsar.sdk.configuration.digitalparameters

import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.sdk.configuration.ModuleConfiguration
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

private val moduleConfiguration =
    DigitalParametersFeatures.entries.associateWith { true }

private val featureDefaults = emptyMap<DigitalParametersFeatures, Boolean>()

private val configuration = ModuleConfiguration(
    name = "digital_parameters",
    title = fromResources(R.string.digital_parameters_module_name),
    featureMap = moduleConfiguration + featureDefaults,
)

fun getConfiguration(): ModuleConfiguration = configuration

val PulsarConfiguration.isActivationEnabled
    get() = isFeatureEnabled(DigitalParametersFeatures.ACTIVATION)

val PulsarConfiguration.isFeatureFlippingEnabled
    get() = isFeatureEnabled(DigitalParametersFeatures.FEATURE_FLIPPING)
