/*
 * Tells whether the current user is a probe user: the user id is hashed to Base64 and looked up in
 * the trimmed, semicolon-separated PROBE_USER list of the general configuration.
 */
package fr.lantabex.pulsar.sdk.utils

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.configuration.general.GeneralParams
import fr.lantabex.pulsar.sdk.configuration.general.findGeneralConfiguration
import fr.lantabex.pulsar.sdk.ui.utils.hash.HashComputer
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse

class ProbeManager(
    private val configuration: PulsarConfiguration,
    private val hashComputer: HashComputer
) {
    fun isProbeUser(): Boolean {
        // An empty user id gives false without reading the configuration.
        val userId = configuration.userParameters.userId.takeIf { it.isNotEmpty() }
        return userId?.let { id ->
            configuration.findGeneralConfiguration()
                .formatTechnicalParam(GeneralParams.PROBE_USER)
                .split(";")
                .map(String::trim)
                .contains(hashComputer.hashToBase64(id))
        }.orFalse()
    }
}
