/*
 * One outstanding amount for a period code, deserialised by Jackson from the keys periodCode,
 * amount and date.
 */
package fr.lantabex.pulsar.comm.bapi.model.card.outstandingsynthesisviews

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.AmountBapi

/**
 * The date is kept as a raw String, so nothing here parses it or checks its format. Any absent key
 * gives null.
 */
data class CardOutstandingSynthesisViewOutstandingAmountItem @JsonCreator constructor(
    @param:JsonProperty("periodCode") @get:JsonProperty("periodCode") val periodCode: String? = null,
    @param:JsonProperty("amount") @get:JsonProperty("amount") val amount: AmountBapi? = null,
    @param:JsonProperty("date") @get:JsonProperty("date") val date: String? = null
)
