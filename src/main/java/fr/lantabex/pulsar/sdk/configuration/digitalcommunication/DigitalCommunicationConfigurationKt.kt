/*
 * Declares the digital communication module configuration, whose only feature is the notification
 * center flag, off by default. It also adds an extension property that reads that flag through
 * isFeatureEnabled.
 */
package fr.lantabex.pulsar.sdk.configuration.digitalcommunication

import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.sdk.configuration.ModuleConfiguration
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

private val features = mapOf(DigitalCommunicationFeatures.NOTIFICATION_RAVE to false)

private val configuration = ModuleConfiguration(
    name = "digital_communication",
    title = R.string.b1.fromResources(),
    featureMap = features
)

internal val PulsarConfiguration.isNotificationRaveEnabled get() = isFeatureEnabled(DigitalCommunicationFeatures.NOTIFICATION_RAVE)

@JvmSynthetic
internal fun getConfiguration() = configuration
