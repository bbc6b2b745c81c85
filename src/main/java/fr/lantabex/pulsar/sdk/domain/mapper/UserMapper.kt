package fr.lantabex.pulsar.sdk.domain.mapper

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.model.toHashUserId
import fr.lantabex.pulsar.sdk.ui.utils.hash.HashComputer

/**
 * Object used to append an hashCode of an activeUserId to a String.
 * Used to keep handled IHM codes and other data in function depending
 * of the user.
 */
class UserMapper(
    private val pulsarConf: PulsarConfiguration,
    private val hashComputer: HashComputer,
) {

    private fun userIdHash(): String = pulsarConf.userParameters.toHashUserId(hashComputer)
    /**
     * Example: with hash "ab", id "3" gives "_ab_3", so appendIndex("codes", 3) yields
     * "codes_ab_3".
     */
    private fun scopedSuffix(id: String) = "_${userIdHash()}_${id}"

    /**
     * The hash is recomputed on each call from the current user parameters.
     */
    fun appendUserHash(key: String) = "${key}_${userIdHash()}"

    fun appendIndex(key: String, suffix: Int) = appendScopedSuffix(key, suffix.toString())

    fun appendScopedSuffix(key: String, suffix: String) = key + scopedSuffix(suffix)
}
