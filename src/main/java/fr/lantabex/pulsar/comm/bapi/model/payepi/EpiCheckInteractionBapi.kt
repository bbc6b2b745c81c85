/*
 * Exposes a check as a HAL interaction resource.
 */
package fr.lantabex.pulsar.comm.bapi.model.payepi

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalInteractionResource

data class EpiCheckInteractionBapi @JsonCreator constructor(
    @JsonProperty("check") @get:JsonProperty("check") val check: EpiCheckBapi? = EpiCheckBapi()
) : HalInteractionResource()
