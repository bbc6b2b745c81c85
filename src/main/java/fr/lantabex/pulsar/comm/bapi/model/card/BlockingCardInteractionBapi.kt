/*
 * Jackson payload that nests BlockingCardBapi under the "characteristics" key and extends
 * HalInteractionResource; the field is null when the key is absent.
 */
package fr.lantabex.pulsar.comm.bapi.model.card

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalInteractionResource

data class BlockingCardInteractionBapi @JsonCreator constructor(
        @JsonProperty("characteristics") @get:JsonProperty("characteristics") val characteristics: BlockingCardBapi? = null
) : HalInteractionResource()
