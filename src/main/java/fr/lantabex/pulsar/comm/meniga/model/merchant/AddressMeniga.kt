/*
 * Holds a merchant's address as read from JSON; every field, the coordinates included, is a
 * nullable string.
 */
package fr.lantabex.pulsar.comm.meniga.model.merchant

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class AddressMeniga
/**
 * Latitude and longitude are kept as strings here, so any numeric use needs a parse first.
 */
@JsonCreator constructor(
        @JsonProperty("streetLine1")
        val streetLine1: String?,
        @JsonProperty("city")
        val city: String?,
        @JsonProperty("postalCode")
        val postalCode: String?,
        @JsonProperty("latitude")
        val latitude: String?,
        @JsonProperty("longitude")
        val longitude: String?
)
