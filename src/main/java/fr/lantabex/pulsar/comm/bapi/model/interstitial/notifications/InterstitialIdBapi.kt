/*
 * Holds an entity code and id, binding JSON names on the backing fields; both default to null.
 */
package fr.lantabex.pulsar.comm.bapi.model.interstitial.notifications

import com.fasterxml.jackson.annotation.JsonProperty

data class InterstitialIdBapi(
    @field:JsonProperty("entityCode")
    val entityCode: String? = null,
    @field:JsonProperty("id")
    val id: String? = null
)
