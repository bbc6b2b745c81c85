/*
 * Carries the user, user agent and purpose identifiers plus a partner application name, each null
 * when its JSON key is absent.
 */
package fr.lantabex.pulsar.comm.bapi.model.otherappsandservices.consentnotice

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.IdentifierBapi

/**
 * The partner name is read from the key "businessApplicationPartenaire", so renaming the property
 * leaves the JSON key unchanged.
 */
data class ConsentNoticeBusinessUserBapi @JsonCreator constructor (
        @JsonProperty("userId") val userId: IdentifierBapi? = null,
        @JsonProperty("userAgentId") val userAgentId: IdentifierBapi? = null,
        @JsonProperty("businessApplicationPartenaire") val businessApplicationPartner: String? = null,
        @JsonProperty("purposeId") val purposeId: IdentifierBapi? = null
)
