/*
 * Holds a nullable list of ValidateOperationBapi entries, each carrying its own characteristics
 * and response, serialized under validateOperationItems.
 */
package fr.lantabex.pulsar.comm.bapi.model.operationtraysview

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class ValidateOperationBatchCharacteristicsBapi @JsonCreator constructor(
        @JsonProperty("validateOperationItems") @get:JsonProperty("validateOperationItems") val validateOperationItems: List<ValidateOperationBapi>?
)
