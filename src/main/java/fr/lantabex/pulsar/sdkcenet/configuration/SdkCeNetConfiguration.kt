/*
 * Defines the sdk-cenet module's configuration: its name, a title read from a string resource, and
 * the default state of each of its transfer features.
 */
package fr.lantabex.pulsar.sdkcenet.configuration

import fr.lantabex.pulsar.sdk.configuration.ModuleConfiguration
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdkcenet.R

/**
 * Each of the three transfer features is mapped to false, so all of them start disabled.
 */
private val cenetFeatureMap = mapOf(
    SdkCeNetFeatures.TRANSFER_SEPA_ORDER to false,
    SdkCeNetFeatures.TRANSFER_SEPA to false,
    SdkCeNetFeatures.TRANSFER_INTERNAL to false
)

val cenetConfiguration = ModuleConfiguration(
    name = "sdk-cenet",
    title = R.string.b.fromResources(),
    featureMap = cenetFeatureMap
)
