package fr.lantabex.pulsar.comm.bapi.model.card.carouselview.v2

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * @param serviceCode : type of functionality available
 * @param activation : Indicator of card/functionality activation
 * @param deactivation : Indicator of card/functionality deactivation
 * @param availability : Indicator of availability
 */
data class UserFunctionBapi @JsonCreator constructor(
    @JsonProperty("serviceCode")
    val serviceCode: ShortTypologyBapi? = null,
    @JsonProperty("activation")
    val activation: Boolean? = null,
    @JsonProperty("deactivation")
    val deactivation: Boolean? = null,
    @JsonProperty("availability")
    val availability: Boolean? = null
)
