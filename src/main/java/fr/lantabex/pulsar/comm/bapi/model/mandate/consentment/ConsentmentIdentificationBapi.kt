/*
 * Carries the two JSON keys that identify a consent record: consentmentId as an IdBapi object and
 * signatureFolderId as a plain string, each null when its key is absent.
 */
package fr.lantabex.pulsar.comm.bapi.model.mandate.consentment

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi

class ConsentmentIdentificationBapi @JsonCreator constructor(
        @JsonProperty("consentmentId") @get:JsonProperty("consentmentId") val consentmentId: IdBapi? = null,
        @JsonProperty("signatureFolderId") @get:JsonProperty("signatureFolderId") val signatureFolderId: String? = null
)
