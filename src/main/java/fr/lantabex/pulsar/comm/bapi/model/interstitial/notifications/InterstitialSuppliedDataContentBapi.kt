package fr.lantabex.pulsar.comm.bapi.model.interstitial.notifications

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Interstitial flow
 * @param suppliedName Supplied data name
 * @param value Supplied data value
 */
data class InterstitialSuppliedDataContentBapi @JsonCreator constructor(
    @JsonProperty("suppliedName") val suppliedName: String? = null,
    @JsonProperty("value") val value: String? = null
)
