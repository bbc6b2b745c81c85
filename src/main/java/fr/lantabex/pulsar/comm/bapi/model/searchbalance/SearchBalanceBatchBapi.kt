/*
 * Batch balance-search node whose optional "characteristics" entry holds the item list; Jackson
 * builds it via the annotated constructor.
 */
package fr.lantabex.pulsar.comm.bapi.model.searchbalance

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalInteractionResource

data class SearchBalanceBatchBapi @JsonCreator constructor(
        @JsonProperty("characteristics")
        val characteristics: SearchBalanceBatchCharacteristicsBapi? = null
) : HalInteractionResource()
