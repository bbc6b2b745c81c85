/*
 * Groups a person's phone number, email and postal address under identically named JSON keys.
 */
package fr.lantabex.pulsar.comm.bapi.model.person.v3

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Kotlin callers omitting phoneNumber or email get empty strings, not null.
 */
data class CommunicationBapiV3 @JsonCreator constructor(
        @JsonProperty("phoneNumber") @get:JsonProperty("phoneNumber") val phoneNumber: String? = "",
        @JsonProperty("email") @get:JsonProperty("email") val email: String? = "",
        @JsonProperty("postalAddress") @get:JsonProperty("postalAddress") val postalAddress: PostalAddressBapiV3? = null
)
