/*
 * Holds the optional characteristics block of an easy-balance account search, read from the JSON
 * key of the same name.
 */
package fr.lantabex.pulsar.comm.bapi.model.searchaccounteasybalance

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalInteractionResource

/**
 * A no-argument Kotlin call gives characteristics = null.
 */
data class SearchAccountEasyBalanceBapi @JsonCreator constructor(
        @JsonProperty("characteristics")
        val characteristics: SearchAccountEasyBalanceCharacteristicsBapi? = null
): HalInteractionResource()
