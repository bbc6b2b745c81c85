/*
 * Answers habilitation queries from a list of granted codes: true or false by membership, or null
 * when the key is unmapped or the list is null.
 */
package fr.lantabex.pulsar.sdkblue.configuration

import fr.lantabex.pulsar.sdk.configuration.Habilitations
import fr.lantabex.pulsar.sdk.configuration.habilitations.HabilitationKey

internal class BlueHabilitationsContext(private val habilitations: List<String>?) : Habilitations {
    override fun getHabilitation(habilitation: HabilitationKey): Boolean? =
        BlueHabilitations.entries.firstOrNull { it.habilitationKey == habilitation }?.code?.let {
            habilitations?.contains(it)
        }
}
