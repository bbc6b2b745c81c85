package fr.lantabex.pulsar.comm.bapi.model.interstitial.notifications

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * Interstitial flow
 * @param interstitial @see [InterstitialBapi]
 */
data class InterstitialNotificationBapi @JsonCreator constructor(
    @JsonProperty("interstitial")
    val interstitial: InterstitialBapi? = null
) : HalResource()
