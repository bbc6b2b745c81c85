/*
 * Wraps a version 2 transfer request under the "characteristics" key as a HalInteractionResource
 * subclass; the field stays null when that key is absent.
 */
package fr.lantabex.pulsar.comm.bapi.model.transfer.v2

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalInteractionResource

data class TransferRequestV2InteractionBapi @JsonCreator constructor(
    @JsonProperty("characteristics") @get:JsonProperty("characteristics") val characteristics: TransferRequestV2Bapi? = null
) : HalInteractionResource()
