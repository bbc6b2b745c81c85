/*
 * Holds what removing one operation needs: a nullable operation id and a nullable enforced-removal
 * flag.
 */
package fr.lantabex.pulsar.comm.bapi.model.operationtraysview

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The JSON key operationToRemoveId is bound to operationId, the property this class overrides from
 * OperationTraysViewCharacteristicsBapi, both when reading and when writing.
 */
data class RemoveOperationCharacteristicsBapi @JsonCreator constructor(
        @JsonProperty("operationToRemoveId") @get:JsonProperty("operationToRemoveId") override val operationId: OperationIdBapi?,
        @JsonProperty("enforcedRemovingMode") @get:JsonProperty("enforcedRemovingMode") val enforcedRemovingMode: Boolean?
) : OperationTraysViewCharacteristicsBapi
