/*
 * Identifies which operation a single relaunch targets.
 */
package fr.lantabex.pulsar.comm.bapi.model.operationtraysview

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The JSON key is operationToRelaunchId, but the Kotlin property is named operationId so that it
 * overrides the member of OperationTraysViewCharacteristicsBapi.
 */
data class RelaunchOperationCharacteristicsBapi @JsonCreator constructor(
    @JsonProperty("operationToRelaunchId")
    @get:JsonProperty("operationToRelaunchId")
    override val operationId: OperationIdBapi?
) : OperationTraysViewCharacteristicsBapi
