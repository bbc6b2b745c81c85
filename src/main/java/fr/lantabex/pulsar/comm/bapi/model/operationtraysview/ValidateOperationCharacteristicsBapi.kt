/*
 * Holds what validating one operation needs: a nullable operation id and a nullable
 * enforced-validation flag.
 */
package fr.lantabex.pulsar.comm.bapi.model.operationtraysview

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The JSON key operationToValidateId is bound to operationId, the property declared by
 * OperationTraysViewCharacteristicsBapi, in both directions.
 */
data class ValidateOperationCharacteristicsBapi @JsonCreator constructor(
        @JsonProperty("operationToValidateId") @get:JsonProperty("operationToValidateId") override val operationId: OperationIdBapi?,
        @JsonProperty("enforcedValidationMode") @get:JsonProperty("enforcedValidationMode") val enforcedValidationMode: Boolean?
) : OperationTraysViewCharacteristicsBapi
