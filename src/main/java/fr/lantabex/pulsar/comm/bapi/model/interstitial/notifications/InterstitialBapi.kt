package fr.lantabex.pulsar.comm.bapi.model.interstitial.notifications

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * Interstitial flow
 * @param deadlineDate Notification deadline date
 * @param interstitialStatusType Status notification
 * @param settings Notification settings
 * @param identification Notification identification
 * @param suppliedDatas @see [InterstitialSuppliedDataBapi]
 */
data class InterstitialBapi @JsonCreator constructor(
    @JsonProperty("deadlineDate") val deadlineDate: String? = null,
    @JsonProperty("interstitialStatusType") val interstitialStatusType: ShortTypologyBapi? = null,
    @JsonProperty("settings") val settings: InterstitialSettingsBapi? = null,
    @JsonProperty("identification") val identification: InterstitialIdentificationBapi? = null,
    @JsonProperty("suppliedDatas") val suppliedDatas: List<InterstitialSuppliedDataBapi>? = null
)
