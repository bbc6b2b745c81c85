/*
 * Wraps a single nullable IdBapi, which Jackson carries in JSON under validationId for both
 * reading and writing.
 */
package fr.lantabex.pulsar.comm.bapi.model.operationtraysview

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.IdBapi

data class ValidationIdentificationBapi @JsonCreator constructor(
        @JsonProperty("validationId") @get:JsonProperty("validationId") val validationId: IdBapi?
)
