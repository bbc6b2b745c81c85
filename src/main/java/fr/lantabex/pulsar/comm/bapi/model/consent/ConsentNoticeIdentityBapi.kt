/*
 * Jackson binds each JSON property by name through the @JsonCreator constructor, and every field
 * may be null. The class inherits from HalResource.
 */
package fr.lantabex.pulsar.comm.bapi.model.consent

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.model.otherappsandservices.consentnotice.ConsentNoticeBusinessUserBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * Any missing key becomes null. Only businessConsentNoticeUser has a default, so Kotlin callers
 * can leave it out. statusDate stays a raw String and is never parsed as a date.
 */
data class ConsentNoticeIdentityBapi @JsonCreator constructor(
    @JsonProperty("consentType")
    val consentType: ShortTypologyBapi?,
    @JsonProperty("personId")
    val personId: IdBapi?,
    @JsonProperty("consentNoticeStatus")
    val consentNoticeStatus: ShortTypologyBapi?,
    @JsonProperty("statusDate")
    val statusDate: String?,
    @JsonProperty("rootRequestInformation")
    val rootRequestInformation: String?,
    @JsonProperty("refusalReason")
    val refusalReason: String?,
    @JsonProperty("deviceType")
    val deviceType: ShortTypologyBapi?,
    @JsonProperty("channelTransmitter")
    val channelTransmitter: ShortTypologyBapi?,
    @JsonProperty("businessConsentNoticeUser")
    val businessConsentNoticeUser: ConsentNoticeBusinessUserBapi? = null,
) : HalResource()
