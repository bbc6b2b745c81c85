/*
 * Jackson-bound holder of a single optional context id, read from the JSON key "contextId" and
 * null when absent.
 */
package fr.lantabex.pulsar.comm.bapi.model.context

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.IdBapi

data class ContextIdentificationBapi @JsonCreator constructor(
    @JsonProperty("contextId") val contextId: IdBapi? = null
)
