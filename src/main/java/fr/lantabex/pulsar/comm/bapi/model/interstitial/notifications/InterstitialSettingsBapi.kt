package fr.lantabex.pulsar.comm.bapi.model.interstitial.notifications

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Interstitial flow
 * @param interstitialLabel Notification label
 * @param requiredAcknowledgementIndicator Notification acknowledgement indicator
 * @param interstitialCode Notification code
 * @param interstitialPriority Notification priority
 */
data class InterstitialSettingsBapi @JsonCreator constructor(
    @JsonProperty("interstitialLabel") val interstitialLabel: String? = null,
    @JsonProperty("requiredAcknowledgementIndicator") val requiredAcknowledgementIndicator: Boolean? = null,
    @JsonProperty("interstitialCode") val interstitialCode: String? = null,
    @JsonProperty("interstitialPriority") val interstitialPriority: Int? = null
)
