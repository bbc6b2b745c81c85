/*
 * One entry of the eligibility list, holding only a nested characteristics object that carries the
 * card's eligibility data.
 */
package fr.lantabex.pulsar.comm.bapi.model.card

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

class ECardEligibilityItemBapi @JsonCreator constructor(
    @JsonProperty("characteristics") @get:JsonProperty("characteristics") val characteristics: ECardEligibilityItemCharacteristicBapi? = null
)
