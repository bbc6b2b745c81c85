/*
 * Sits between ECardEligibilityResponseBapi and the item list, pairing the characteristics with a
 * batch response; either may be null when its key is absent.
 */
package fr.lantabex.pulsar.comm.bapi.model.card

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.BatchResponseBapi

class ECardEligibilityBapi @JsonCreator constructor(
    @JsonProperty("characteristics") @get:JsonProperty("characteristics") val characteristics: ECardEligibilityCharacteristicBapi? = null,
    @JsonProperty("response") @get:JsonProperty("response") val response: BatchResponseBapi? = null
)
