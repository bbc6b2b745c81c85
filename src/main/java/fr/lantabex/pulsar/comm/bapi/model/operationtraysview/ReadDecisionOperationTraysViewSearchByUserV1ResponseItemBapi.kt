package fr.lantabex.pulsar.comm.bapi.model.operationtraysview

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * List item of the response from API of Decision Operation Trays View Search By User V1 API.
 */
data class ReadDecisionOperationTraysViewSearchByUserV1ResponseItemBapi
/**
 * Both fields are nullable, so an item lacking either key still deserializes, with null in that
 * field.
 */
@JsonCreator constructor(
    @JsonProperty("decisionOperationTrayViewIdentification")
    val decisionOperationTrayViewIdentification: DecisionOperationTrayViewIdentificationBapi?,
    @JsonProperty("decisionOperationTrayViewIdentity")
    val decisionOperationTrayViewIdentity: DecisionOperationTrayViewIdentityBapi?
)
