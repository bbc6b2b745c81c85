/*
 * Carries a nullable list of RemoveOperationBapi items, which Jackson reads from and writes to
 * JSON under the key removeOperationItems.
 */
package fr.lantabex.pulsar.comm.bapi.model.operationtraysview

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class RemoveOperationBatchCharacteristicsBapi @JsonCreator constructor(
        @JsonProperty("removeOperationItems") @get:JsonProperty("removeOperationItems") val removeOperationItems: List<RemoveOperationBapi>?
)
