/*
 * Wraps one operation identifier under the JSON key decisionOperationTrayViewId.
 */
package fr.lantabex.pulsar.comm.bapi.model.operationtraysview

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * An explicit JSON null leaves the identifier null.
 */
data class DecisionOperationTrayViewIdentificationBapi @JsonCreator constructor(
    @JsonProperty(value = "decisionOperationTrayViewId")
    val decisionOperationTrayViewId: OperationIdBapi?
)
