/*
 * Splits subtypes into two navigation groups: WAITING_SIMULATION becomes SIMULATIONS, and every
 * other subtype becomes SUBSCRIPTION.
 */
package fr.lantabex.pulsar.sdk.ui.notification

internal enum class NotificationType {
    SUBSCRIPTION, SIMULATIONS;

    companion object {
        fun fromSubType(type: NotificationSubType) = when (type) {
            NotificationSubType.WAITING_SIMULATION -> SIMULATIONS
            else -> SUBSCRIPTION
        }
    }
}
