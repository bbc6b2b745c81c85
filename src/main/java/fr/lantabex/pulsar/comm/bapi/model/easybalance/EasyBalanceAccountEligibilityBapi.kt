/*
 * Wraps account characteristics read from the JSON key "characteristics" in an HAL interaction
 * resource.
 */
package fr.lantabex.pulsar.comm.bapi.model.easybalance

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalInteractionResource

/**
 * Defaults to null, unlike the nested list, which defaults to empty.
 */
data class EasyBalanceAccountEligibilityBapi @JsonCreator constructor(
        @JsonProperty(value = "characteristics") val characteristics: EasyBalanceAccountCharacteristicsBapi? = null
) : HalInteractionResource()
