/*
 * Wraps batch validation characteristics together with a BatchResponseBapi; unlike
 * ValidateOperationBapi it implements no interface, so its properties override nothing.
 */
package fr.lantabex.pulsar.comm.bapi.model.operationtraysview

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.BatchResponseBapi

/**
 * Kotlin code that omits the response argument gets a new BatchResponseBapi.
 */
data class ValidateOperationBatchBapi @JsonCreator constructor(
        @JsonProperty("characteristics") @get:JsonProperty("characteristics") val characteristics: ValidateOperationBatchCharacteristicsBapi?,
        @JsonProperty("response") @get:JsonProperty("response") val response: BatchResponseBapi? = BatchResponseBapi()
)
