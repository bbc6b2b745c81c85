/*
 * Holds an entity code and id; annotations on both constructor parameters and getters make reading
 * and writing use the same JSON keys.
 */
package fr.lantabex.pulsar.comm.bapi.model.interstitial.acknowledgement

import com.fasterxml.jackson.annotation.JsonProperty

data class InterstitialIdBapi(
    @param:JsonProperty("entityCode") @get:JsonProperty("entityCode")
    val entityCode: String? = null,
    @param:JsonProperty("id") @get:JsonProperty("id")
    val id: String? = null
)
