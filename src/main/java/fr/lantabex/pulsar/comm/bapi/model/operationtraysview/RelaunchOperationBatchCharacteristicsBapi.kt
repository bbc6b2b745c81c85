/*
 * Holds the relaunch items of a batch, which are read from and written to the JSON key
 * relaunchOperationItems.
 */
package fr.lantabex.pulsar.comm.bapi.model.operationtraysview

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The list is mutable and nullable, so code may add items after construction but must also handle
 * a null list.
 */
data class RelaunchOperationBatchCharacteristicsBapi @JsonCreator constructor(
    @JsonProperty("relaunchOperationItems")
    @get:JsonProperty("relaunchOperationItems")
    val relaunchOperationItems: MutableList<RelaunchOperationBapi>?
)
