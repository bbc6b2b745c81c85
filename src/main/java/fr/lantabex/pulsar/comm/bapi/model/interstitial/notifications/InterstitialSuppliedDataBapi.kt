package fr.lantabex.pulsar.comm.bapi.model.interstitial.notifications

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Interstitial flow
 * @param suppliedData Notification supplied datas
 */
data class InterstitialSuppliedDataBapi @JsonCreator constructor(
    @JsonProperty("suppliedData") val suppliedData: InterstitialSuppliedDataContentBapi? = null
)
