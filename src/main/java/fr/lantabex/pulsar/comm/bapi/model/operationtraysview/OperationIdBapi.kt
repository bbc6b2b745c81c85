/*
 * Three-part operation key whose JSON names match when it is read and written.
 */
package fr.lantabex.pulsar.comm.bapi.model.operationtraysview

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every part may be null, unlike OperationTraysViewOperationId, so incomplete keys still
 * deserialize.
 */
data class OperationIdBapi @JsonCreator constructor(
    @JsonProperty("entityCode")
    @get:JsonProperty("entityCode")
    val entityCode: String?,
    @JsonProperty("operationId")
    @get:JsonProperty("operationId")
    val operationId: String?,
    @JsonProperty("operationType")
    @get:JsonProperty("operationType")
    val operationType: String?,
)
