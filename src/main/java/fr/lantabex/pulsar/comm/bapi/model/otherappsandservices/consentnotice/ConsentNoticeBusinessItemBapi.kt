/*
 * Describes one element of the consent notice items list, pairing an identifier from the
 * "identification" key with identity details from the "identity" key.
 */
package fr.lantabex.pulsar.comm.bapi.model.otherappsandservices.consentnotice

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.IdentifierBapi
import fr.lantabex.pulsar.comm.bapi.model.consent.ConsentNoticeIdentityBapi

/**
 * Each of the two parts may be null on its own.
 */
data class ConsentNoticeBusinessItemBapi @JsonCreator constructor(
        @JsonProperty("identification") val consentNoticeIdentificationBapi: IdentifierBapi? = null,
        @JsonProperty("identity") val consentNoticeIdentityBapi: ConsentNoticeIdentityBapi? = null
)
