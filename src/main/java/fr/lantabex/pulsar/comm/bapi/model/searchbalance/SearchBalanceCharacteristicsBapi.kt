/*
 * Holds one balance-search result as an immutable Jackson-bound record, mapping three JSON
 * properties by name onto constructor parameters that are nullable and default to null.
 */
package fr.lantabex.pulsar.comm.bapi.model.searchbalance

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.AmountBapi
import fr.lantabex.pulsar.comm.bapi.model.IdBapi

data class SearchBalanceCharacteristicsBapi @JsonCreator constructor(
    @JsonProperty("accountPrdId") val accountPrdId: IdBapi? = null,
    @JsonProperty("grantingAccountId") val grantingAccountId: IdBapi? = null,
    @JsonProperty("balance") val balance: AmountBapi? = null
)
