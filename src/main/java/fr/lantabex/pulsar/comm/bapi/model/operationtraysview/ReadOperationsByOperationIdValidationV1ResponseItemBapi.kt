/*
 * Holds one item of a validation read response, mapping the JSON keys validationIdentification and
 * validationIdentity onto two fields.
 */
package fr.lantabex.pulsar.comm.bapi.model.operationtraysview

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Both fields are nullable, so callers must check each one before use.
 */
data class ReadOperationsByOperationIdValidationV1ResponseItemBapi @JsonCreator constructor(
    @JsonProperty("validationIdentification")
    @get:JsonProperty("validationIdentification")
    val validationIdentification: ValidationIdentificationBapi?,
    @JsonProperty("validationIdentity")
    @get:JsonProperty("validationIdentity")
    val validationIdentity: ValidationIdentityBapi?
)
