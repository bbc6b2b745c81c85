/*
 * Carries the descriptive part of a consent notice: its type, the person it concerns, its status
 * and status date, any refusal reason, the device and channel it came through, and the user
 * involved.
 */
package fr.lantabex.pulsar.comm.bapi.model.consent

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

data class ConsentNoticeCharacteristicBapi @JsonCreator constructor(
    @get:JsonProperty("consentType")
    @param:JsonProperty("consentType")
    val consentType: ShortTypologyBapi?,
    @get:JsonProperty("personId")
    @param:JsonProperty("personId")
    val personId: IdBapi?,
    @get:JsonProperty("consentNoticeStatus")
    @param:JsonProperty("consentNoticeStatus")
    val consentNoticeStatus: ShortTypologyBapi?,
    @get:JsonProperty("statusDate")
    @param:JsonProperty("statusDate")
    val statusDate: String?,
    @get:JsonProperty("rootRequestInformation")
    @param:JsonProperty("rootRequestInformation")
    val rootRequestInformation: String?,
    @get:JsonProperty("refusalReason")
    @param:JsonProperty("refusalReason")
    val refusalReason: String?,
    @get:JsonProperty("deviceType")
    @param:JsonProperty("deviceType")
    val deviceType: ShortTypologyBapi?,
    @get:JsonProperty("channelTransmitter")
    @param:JsonProperty("channelTransmitter")
    val channelTransmitter: ShortTypologyBapi?,
    @get:JsonProperty("user")
    @param:JsonProperty("user")
    val user: ConsentUserBapi?
) : HalResource()
