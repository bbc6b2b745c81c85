/*
 * Holds the error and error_description fields of a JSON error body; missing keys leave them null.
 */
package fr.lantabex.pulsar.comm.errors

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

class BadRequestError @JsonCreator constructor(@param:JsonProperty("error") val error: String? = null, @param:JsonProperty("error_description") val errorDescription: String? = null)
