/*
 * Jackson-bound response pairing a validate operation batch with its batch response, carried as a
 * HAL resource.
 */
package fr.lantabex.pulsar.comm.bapi.model.operationtraysview

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.BatchResponseBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * As a data class, equals and copy cover only the two constructor fields, not any state inherited
 * from HalResource.
 */
data class CreateOperationsValidateOperationBatchV1ResponseBapi @JsonCreator constructor(
    @JsonProperty("validateOperationBatch")
    @get:JsonProperty("validateOperationBatch")
    val validateOperationBatch: ValidateOperationBatchBapi?,
    @JsonProperty("response")
    @get:JsonProperty("response")
    val response: BatchResponseBapi?
) : HalResource()
