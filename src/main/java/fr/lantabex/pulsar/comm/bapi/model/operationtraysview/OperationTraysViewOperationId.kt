/*
 * Strict operation key using the same three JSON names as OperationIdBapi.
 */
package fr.lantabex.pulsar.comm.bapi.model.operationtraysview

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Non-null types make a missing or null field fail deserialization instead of producing a partial
 * key.
 */
data class OperationTraysViewOperationId @JsonCreator constructor(
    @JsonProperty("entityCode")
    @get:JsonProperty("entityCode")
    val entityCode: String,
    @JsonProperty("operationId")
    @get:JsonProperty("operationId")
    val operationId: String,
    @JsonProperty("operationType")
    @get:JsonProperty("operationType")
    val operationType: String,
)
