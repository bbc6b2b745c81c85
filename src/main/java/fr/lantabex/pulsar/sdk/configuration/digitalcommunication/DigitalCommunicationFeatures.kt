package fr.lantabex.pulsar.sdk.configuration.digitalcommunication

import fr.lantabex.pulsar.sdk.configuration.ConfigurationKey

/**
 * Enum of digital communication features.
 */
internal enum class DigitalCommunicationFeatures(
    private val paramKey: String? = null
) :
    ConfigurationKey {
    /**
     * Feature to enable the notification center.
     */
    NOTIFICATION_RAVE("NotificationMessage/NotificationCenter");

    /**
     * A constant declared without a parameter path would return null here.
     */
    override fun key() = paramKey
}
