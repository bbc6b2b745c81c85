/*
 * The transaction case of IcgResponse, built by Jackson: Context entries are keyed by string,
 * context defaults to an empty map, locale defaults to "en", and step and response stay null when
 * absent.
 */
package fr.lantabex.pulsar.sdk.authentication.datasource.response

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class IcgTransaction @JsonCreator constructor(
    @JsonProperty("context") val context: Map<String, Context>? = emptyMap(),
    @JsonProperty("step") val step: Step? = null,
    @JsonProperty("id") val id: String = "",
    @JsonProperty("locale") val locale: String = "en",
    @JsonProperty("response")
    val response: Response? = null
) : IcgResponse()
