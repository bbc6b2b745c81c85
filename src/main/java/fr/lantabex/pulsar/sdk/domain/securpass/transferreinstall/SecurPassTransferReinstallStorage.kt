/*
 * Configures DatePreferencesCircularStorage with size 6 and the key prefix SP_TRANSFER_REINSTALL_.
 * The manager creates two instances over different secure preferences, one holding transfer dates
 * and one holding reinstall dates.
 */
package fr.lantabex.pulsar.sdk.domain.securpass.transferreinstall

import android.content.SharedPreferences
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.storage.DatePreferencesCircularStorage

internal class SecurPassTransferReinstallStorage(
    sharedPreferences: SharedPreferences,
    pulsarConfiguration: PulsarConfiguration
) : DatePreferencesCircularStorage(
    preferences = sharedPreferences,
    key = "SP_${KEY_SUFFIX}_",
    pulsarConfiguration = pulsarConfiguration,
    size = 6
) {

    companion object {
        private const val KEY_SUFFIX = "TRANSFER_REINSTALL"
    }
}
