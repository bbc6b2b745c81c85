/*
 * Maps a JSON redirect description onto an immutable value that implements FullRedirectResponse,
 * so callers can treat it like any other redirect response.
 */
package fr.lantabex.pulsar.sdk.authentication.datasource.response

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * action is the only nullable field; the others default to an empty string or an empty map.
 */
data class InitAuthResponse @JsonCreator constructor(
    @param:JsonProperty("enctype") @get:JsonProperty("enctype") val enctype: String = "",
    @param:JsonProperty("method") @get:JsonProperty("method") override val method: String = "",
    @param:JsonProperty("action") @get:JsonProperty("action") override val action: String? = "",
    @param:JsonProperty("parameters") @get:JsonProperty("parameters") override val parameters: Map<String, String> = mapOf(),
) : FullRedirectResponse
