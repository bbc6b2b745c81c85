package fr.lantabex.pulsar.sdk.configuration.digitalcommunication

import fr.lantabex.pulsar.sdk.configuration.ConfigurationKey

/**
 * Enum of digital communication features.
 */
internal enum class DigitalCommunicationFeatures(
    override val paramKey: String? = null
) :
    ConfigurationKey {
    /**
     * Feature to enable the notification center.
     */
    NOTIFICATION_RAVE("NotificationMessage/NotificationCenter");
}
