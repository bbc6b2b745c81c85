/*
 * Describes the layout of a virtual keyboard that Jackson reads, with each property bound to its
 * JSON name for both reading and writing.
 */
package fr.lantabex.pulsar.sdk.authentication.datasource.response

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only externalRestMediaApiUrl is nullable; the other fields are non-null.
 */
class VirtualKeyboard @JsonCreator constructor(
        @param:JsonProperty("width") @get:JsonProperty("width") val width: Int,
        @param:JsonProperty("height") @get:JsonProperty("height") val height: Int,
        @param:JsonProperty("secure") @get:JsonProperty("secure") val secure: Boolean,
        @param:JsonProperty("base64") @get:JsonProperty("base64") val base64: Boolean,
        @param:JsonProperty("externalRestMediaApiUrl") @get:JsonProperty("externalRestMediaApiUrl") val externalRestMediaApiUrl: String?
)
