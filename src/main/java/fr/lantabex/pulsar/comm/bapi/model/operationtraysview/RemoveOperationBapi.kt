/*
 * Describes a single remove request as characteristics plus a response, and exposes both through
 * the overridden members of OperationTraysViewOperationBapi, in the same way as
 * RelaunchOperationBapi.
 */
package fr.lantabex.pulsar.comm.bapi.model.operationtraysview

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.InteractionResponseBapi

/**
 * When a Kotlin caller leaves out response, it gets a new InteractionResponseBapi, so only an
 * explicit null leaves it null.
 */
data class RemoveOperationBapi @JsonCreator constructor(
    @JsonProperty("characteristics")
    @get:JsonProperty("characteristics")
    override val characteristics: RemoveOperationCharacteristicsBapi?,
    @JsonProperty("response")
    @get:JsonProperty("response")
    override val response: InteractionResponseBapi? = InteractionResponseBapi()
) : OperationTraysViewOperationBapi
