/*
 * Wraps the simulation figures in a HAL interaction resource for JSON exchange.
 */
package fr.lantabex.pulsar.comm.bapi.model.transfer.transferwise

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalInteractionResource

/**
 * The characteristics key may be absent, leaving the field null.
 */
data class TransferWiseSimulatorInteractionBapi @JsonCreator constructor(
    @JsonProperty("characteristics") @get:JsonProperty("characteristics") val characteristics: TransferWiseSimulatorCharacteristicsBapi? = null
) : HalInteractionResource()
