/*
 * Wraps a CardStatusInteractionBapi under the characteristics key and extends
 * HalInteractionResource, like the blocking-setting wrapper. A missing key leaves the field null.
 */
package fr.lantabex.pulsar.comm.bapi.model.card

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalInteractionResource

data class CardInteractionBapi @JsonCreator constructor(
    @JsonProperty("characteristics") @get:JsonProperty("characteristics") val characteristics: CardStatusInteractionBapi? = null
) : HalInteractionResource()
