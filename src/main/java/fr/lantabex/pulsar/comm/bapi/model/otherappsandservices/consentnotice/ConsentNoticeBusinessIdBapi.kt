/*
 * Holds one identifier read from the JSON key "businessConsentNoticeId" and exposed as entityCode.
 */
package fr.lantabex.pulsar.comm.bapi.model.otherappsandservices.consentnotice

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.IdentifierBapi

/**
 * When that key is absent, entityCode is null.
 */
data class ConsentNoticeBusinessIdBapi @JsonCreator constructor(
        @JsonProperty("businessConsentNoticeId") val entityCode: IdentifierBapi? = null
)
