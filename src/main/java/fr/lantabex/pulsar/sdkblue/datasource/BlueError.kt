/*
 * Jackson model for one entry of a service error response, holding its code and message text.
 */
package fr.lantabex.pulsar.sdkblue.datasource

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class BlueError @JsonCreator constructor(
        @JsonProperty("code")
        val code: String = "",
        @JsonProperty("message")
        val message: String = ""
)
