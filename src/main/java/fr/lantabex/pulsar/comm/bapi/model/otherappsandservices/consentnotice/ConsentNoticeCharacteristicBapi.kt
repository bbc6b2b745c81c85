/*
 * Holds the characteristic part of a consent notice as Jackson binds it from JSON, each property
 * mapped by its @JsonProperty name.
 */
package fr.lantabex.pulsar.comm.bapi.model.otherappsandservices.consentnotice

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdentifierBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * Every field defaults to null, so absent JSON properties still build; statusDate stays an
 * unparsed string.
 */
data class ConsentNoticeCharacteristicBapi @JsonCreator constructor(

    @JsonProperty("consentType")
    val consentType: ShortTypologyBapi? = null,

    @JsonProperty("personId")
    val personId: IdentifierBapi? = null,

    @JsonProperty("consentNoticeStatus")
    val consentNoticeStatus: ShortTypologyBapi? = null,

    @JsonProperty("statusDate")
    val statusDate: String? = null,

    @JsonProperty("businessConsentNoticeUser")
    val businessConsentNoticeUser: ConsentNoticeBusinessUserBapi? = null

)
