package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.configuration.habilitations.HabilitationKey

/**
 * Provides habilitations by key.
 */
interface Habilitations {
    /**
     * Returns the habilitation associated with the [habilitation] key
     * @param habilitation [HabilitationKey] index of the habilitation
     * @return [Boolean] value associated to the habilitation if it exists else null
     */
    fun getHabilitation(habilitation: HabilitationKey): Boolean?
}
