/*
 * Lists the individual balance searches of a batch under "searchBalanceItems"; the default is
 * null, not an empty list.
 */
package fr.lantabex.pulsar.comm.bapi.model.searchbalance

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class SearchBalanceBatchCharacteristicsBapi @JsonCreator constructor(
        @JsonProperty("searchBalanceItems")
        val searchBalanceItems: List<SearchBalanceBapi>? = null
)
