/*
 * Holds a phone number as a country code plus a value, bound to JSON by Jackson.
 */
package fr.lantabex.pulsar.comm.bapi.model.transfer.v2

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * phoneCountryCode is the only property whose Kotlin default is not null; it is the string "0".
 */
data class PhoneBapi @JsonCreator constructor(
    @get:JsonProperty("phoneCountryCode")
    @param:JsonProperty("phoneCountryCode")
    val phoneCountryCode: String? = "0",
    @get:JsonProperty("value")
    @param:JsonProperty("value")
    val value: String? = null
)
