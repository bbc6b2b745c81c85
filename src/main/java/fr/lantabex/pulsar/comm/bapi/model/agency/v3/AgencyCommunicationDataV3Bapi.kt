/*
 * Holds an agency's contact details for the v3 model as a Jackson-bound value, using the same JSON
 * name for reading and writing each field.
 */
package fr.lantabex.pulsar.comm.bapi.model.agency.v3

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.transfer.v2.PhoneBapi

/**
 * JSON key phoneCountryCode binds to property phoneNumberCode. Constructing this in code without
 * arguments gives an empty PhoneBapi and null elsewhere.
 */
data class AgencyCommunicationDataV3Bapi @JsonCreator constructor(
        @JsonProperty("phoneNumber") @get:JsonProperty("phoneNumber") val phoneNumber: PhoneBapi? = PhoneBapi(),
        @JsonProperty("phoneCountryCode") @get:JsonProperty("phoneCountryCode") val phoneNumberCode: String? = null,
        @JsonProperty("callPricing") @get:JsonProperty("callPricing") val callPricing: String? = null,
        @JsonProperty("email") @get:JsonProperty("email") val email: String? = null
)
