/*
 * Picks the bank matching the active bank code and copies its authentication and anonymous base
 * URLs into the environment's cyber configuration. apply throws IllegalStateException through
 * error when no bank matches.
 */
package fr.lantabex.pulsar.sdkblue.configuration

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.repository.digitalparameter.Bank

internal class LegacyConfigurationHelper(private val configuration: PulsarConfiguration) :
    fr.lantabex.pulsar.sdk.configuration.LegacyConfigurationHelper {

    override fun apply() {
        // A blank user bank code, such as "" or "  ", falls back to the environment's bank code.
        val bankCode =
            configuration.userParameters.bankCode.takeIf { it.isNotBlank() }
                ?: configuration.environment.bankCode

        val bank = configuration.banks.firstOrNull { it.entityCode == bankCode }
            ?: error(
                "A bank is mandatory. \"${configuration.userParameters.bankCode}\"" +
                    " was not found in available banks: ${configuration.banks.joinToString { it.entityCode }}."
            )

        applyBank(bank)
    }

    private fun applyBank(bank: Bank) {
        val environmentToUpdate = configuration.environment
        val cyberEnvironment = environmentToUpdate.cyberConfig

        // The environment and cyberConfig are replaced with copies rather than changed in place,
        // and a missing bank URL becomes an empty host.
        configuration.environment = environmentToUpdate.copy(
            cyberConfig = cyberEnvironment.copy(
                host = bank.authBaseUrl.orEmpty(),
                anonymousHost = bank.anonymousBaseUrl.orEmpty()
            )
        )
    }
}
