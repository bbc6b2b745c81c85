package fr.lantabex.pulsar.comm.bapi.model.interstitial.notifications

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdentifierBapi

/**
 * Interstitial flow
 * @param interstitialId Notification identifier
 */
data class InterstitialIdentificationBapi @JsonCreator constructor(
    @JsonProperty("interstitialId") val interstitialId: IdentifierBapi? = null
)
