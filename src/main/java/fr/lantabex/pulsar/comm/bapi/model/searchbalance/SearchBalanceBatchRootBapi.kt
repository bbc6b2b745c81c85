/*
 * Top batch wrapper: the optional "searchBalanceBatch" object, so callers go from root to batch,
 * then characteristics, then items.
 */
package fr.lantabex.pulsar.comm.bapi.model.searchbalance

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalInteractionResource

data class SearchBalanceBatchRootBapi @JsonCreator constructor(
        @JsonProperty("searchBalanceBatch")
        val searchBalanceBatch: SearchBalanceBatchBapi? = null
) : HalInteractionResource()
