/*
 * Carries blocking settings under the JSON key characteristics, in a type that extends
 * HalInteractionResource. The field is null when that key is absent.
 */
package fr.lantabex.pulsar.comm.bapi.model.card

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalInteractionResource

data class BlockingSettingInteractionBapi @JsonCreator constructor(
    @JsonProperty("characteristics") @get:JsonProperty("characteristics") val characteristics: BlockingSettingBapi? = null
) : HalInteractionResource()
