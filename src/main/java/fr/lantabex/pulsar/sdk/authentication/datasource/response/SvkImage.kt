package fr.lantabex.pulsar.sdk.authentication.datasource.response

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * - sndUri: URI of the sound resource
 * - value: encoded image
 * - uri: An URI selecting the image
 */
data class SvkImage(@field:JsonProperty("sndUri") val sndUri: String? = null,
                    @field:JsonProperty("value") val value: String = "",
                    @field:JsonProperty("uri") val uri: String? = null)
