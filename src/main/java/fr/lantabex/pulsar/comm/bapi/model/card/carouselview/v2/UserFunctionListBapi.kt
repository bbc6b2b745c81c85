package fr.lantabex.pulsar.comm.bapi.model.card.carouselview.v2

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * @param userFunctionList List of available actions on cards
 */
data class UserFunctionListBapi @JsonCreator constructor(
    @JsonProperty("userFunctionList")
    var userFunctionList: List<UserFunctionBapi>? = null
)
