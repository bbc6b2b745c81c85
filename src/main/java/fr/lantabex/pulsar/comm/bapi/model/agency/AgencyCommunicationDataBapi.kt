/*
 * Jackson model carrying an agency's contact details (phone number, phone number code, call
 * pricing, email) together with its geographic coordinates.
 */
package fr.lantabex.pulsar.comm.bapi.model.agency

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * latitude and longitude are nullable Doubles, so a missing coordinate is null rather than 0.0,
 * and each property is read from and written to the JSON key of its own name.
 */
data class AgencyCommunicationDataBapi @JsonCreator constructor(
    @get:JsonProperty("phoneNumber")
    @param:JsonProperty("phoneNumber")
    val phoneNumber: String? = null,
    @get:JsonProperty("phoneNumberCode")
    @param:JsonProperty("phoneNumberCode")
    val phoneNumberCode: String? = null,
    @get:JsonProperty("callPricing")
    @param:JsonProperty("callPricing")
    val callPricing: String? = null,
    @get:JsonProperty("email")
    @param:JsonProperty("email")
    val email: String? = null,
    @get:JsonProperty("latitude")
    @param:JsonProperty("latitude")
    val latitude: Double? = null,
    @get:JsonProperty("longitude")
    @param:JsonProperty("longitude")
    val longitude: Double? = null
)
