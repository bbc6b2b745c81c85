package fr.lantabex.pulsar.sdk.configuration.digitalcommunication

import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.sdk.configuration.ModuleConfiguration
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.toStringFactory

/**
 * The notification center defaults to off.
 */
private val features = mapOf(DigitalCommunicationFeatures.NOTIFICATION_RAVE to false)

/**
 * The fourth argument is passed positionally as an empty map.
 */
private val configuration = ModuleConfiguration(
    paramKey = "digital_communication",
    name = R.string.b1.toStringFactory(),
    featureFlipping = features,
    emptyMap()
)

internal val PulsarConfiguration.isNotificationRaveEnabled get() = isFeatureEnabled(DigitalCommunicationFeatures.NOTIFICATION_RAVE)

@JvmSynthetic
internal fun getConfiguration() = configuration
