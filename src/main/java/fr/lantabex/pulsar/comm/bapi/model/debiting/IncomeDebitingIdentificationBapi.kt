/*
 * Wraps one income debiting identifier; incomeDebitingId has no default, so callers must pass it.
 */
package fr.lantabex.pulsar.comm.bapi.model.debiting

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi

data class IncomeDebitingIdentificationBapi @JsonCreator constructor(
    @JsonProperty("incomeDebitingId")
    val incomeDebitingId: IdBapi?
)
