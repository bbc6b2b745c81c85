/*
 * Reports whether augmented quick balance is activated, reading the configuration's user
 * parameters on every call.
 */
package fr.lantabex.pulsar.login.domain.repository

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration

class OfflineAccessFeaturesManager(
    private val configuration: PulsarConfiguration,
) {
    fun isQuickBalanceActivated(): Boolean {
        return configuration.userParameters.augmentedQuickBalanceConfiguration.isActivated
    }
}
