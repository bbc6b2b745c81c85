/*
 * Pairs a phone country code with the number itself, both required non-null strings mapped to JSON
 * by Jackson.
 */
package fr.lantabex.pulsar.comm.bapi.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * This is not a data class, so two instances holding the same values are still unequal.
 */
class PhoneBapi @JsonCreator constructor(
    @get:JsonProperty("phoneCountryCode")
    @param:JsonProperty("phoneCountryCode")
    val phoneCountryCode: String,
    @get:JsonProperty("value")
    @param:JsonProperty("value")
    val value: String
)
