/*
 * Wraps the "errors" array of an error response as BAPIError entries.
 */
package fr.lantabex.pulsar.comm.bapi.model.error

import com.fasterxml.jackson.annotation.JsonProperty

class BAPIErrors {
    @field:JsonProperty("errors")
    @get:JsonProperty("errors")
    var errors: List<BAPIError> = listOf()
}
