/*
 * Wraps one nullable RemoveBapi under the JSON key characteristics. It extends
 * HalInteractionResource, and Jackson maps it in both directions.
 */
package fr.lantabex.pulsar.comm.bapi.model.mobpay

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalInteractionResource

data class RemoveInteractionBapi @JsonCreator constructor(
        @JsonProperty("characteristics")
        @get:JsonProperty("characteristics")
        val characteristics: RemoveBapi?
) : HalInteractionResource()
