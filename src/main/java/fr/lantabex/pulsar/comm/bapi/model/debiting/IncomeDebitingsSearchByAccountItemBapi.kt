/*
 * Holds one search result entry, pairing the identification and identity objects read from their
 * JSON keys; either may be null.
 */
package fr.lantabex.pulsar.comm.bapi.model.debiting

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class IncomeDebitingsSearchByAccountItemBapi @JsonCreator constructor(
    @JsonProperty("identification")
    val identification: IncomeDebitingIdentificationBapi?,
    @JsonProperty("identity")
    val identity: IncomeDebitingIdentityBapi?,
)
