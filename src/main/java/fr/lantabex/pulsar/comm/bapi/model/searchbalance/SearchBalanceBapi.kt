/*
 * One balance-search item with an optional characteristics block, read by Jackson from the
 * "characteristics" key.
 */
package fr.lantabex.pulsar.comm.bapi.model.searchbalance

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class SearchBalanceBapi @JsonCreator constructor(
        @JsonProperty("characteristics")
        val characteristics: SearchBalanceCharacteristicsBapi? = null
)
