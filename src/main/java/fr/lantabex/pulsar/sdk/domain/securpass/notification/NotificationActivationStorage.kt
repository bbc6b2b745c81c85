/*
 * Configures DatePreferencesCircularStorage with size 6 and the key prefix
 * SP_NOTIFICATION_ACTIVATION_ to keep notification-activation dates in the SharedPreferences
 * passed in by the caller.
 */
package fr.lantabex.pulsar.sdk.domain.securpass.notification

import android.content.SharedPreferences
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.storage.DatePreferencesCircularStorage

internal class NotificationActivationStorage(
    sharedPreferences: SharedPreferences,
    pulsarConfiguration: PulsarConfiguration
) : DatePreferencesCircularStorage(
    preferences = sharedPreferences,
    key = "SP_${KEY_SUFFIX}_",
    pulsarConfiguration = pulsarConfiguration,
    size = 6
) {

    companion object {
        private const val KEY_SUFFIX = "NOTIFICATION_ACTIVATION"
    }
}
