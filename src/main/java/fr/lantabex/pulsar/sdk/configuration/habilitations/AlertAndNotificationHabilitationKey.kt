/*
 * Declares one HabilitationKey constant for alerts and notifications.
 */
package fr.lantabex.pulsar.sdk.configuration.habilitations

enum class AlertAndNotificationHabilitationKey : HabilitationKey {
    ALERT_AND_NOTIFICATION_ENABLED
}
