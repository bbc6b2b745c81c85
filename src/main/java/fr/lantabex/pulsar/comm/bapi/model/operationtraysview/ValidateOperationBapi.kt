/*
 * Pairs the characteristics of one operation validation with an interaction response, and
 * implements OperationTraysViewOperationBapi by overriding both of its properties.
 */
package fr.lantabex.pulsar.comm.bapi.model.operationtraysview

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.InteractionResponseBapi

/**
 * Kotlin code that omits the response argument gets a new InteractionResponseBapi instead of null.
 */
data class ValidateOperationBapi @JsonCreator constructor(
        @JsonProperty("characteristics") @get:JsonProperty("characteristics") override val characteristics: ValidateOperationCharacteristicsBapi?,
        @JsonProperty("response") @get:JsonProperty("response") override val response: InteractionResponseBapi? = InteractionResponseBapi()
) : OperationTraysViewOperationBapi
