/*
 * Jackson model for an error response body, holding its entries under the errors key.
 */
package fr.lantabex.pulsar.sdkblue.datasource

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class ErrorList @JsonCreator constructor(
        @JsonProperty("errors")
        val errors: List<BlueError> = emptyList()
)
