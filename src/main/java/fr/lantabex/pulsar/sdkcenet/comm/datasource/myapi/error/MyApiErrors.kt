/*
 * Matches a JSON object whose "errors" array becomes MyApiError items, empty when absent.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.error

import com.fasterxml.jackson.annotation.JsonProperty

class MyApiErrors {
    @JsonProperty(value = "errors")
    @get:JsonProperty("errors")
    var errors: List<MyApiError> = emptyList()
}
