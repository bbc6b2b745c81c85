/*
 * Card holder's name and company name, read from and written to JSON; a missing key leaves that
 * field null.
 */
package fr.lantabex.pulsar.comm.bapi.model.card.synthesisviews

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

class CardSynthesisViewCardHolder @JsonCreator constructor(
    @JsonProperty("cardHolderName") @get:JsonProperty("cardHolderName") val cardHolderName: String? = null,
    @JsonProperty("cardHolderCompanyName") @get:JsonProperty("cardHolderCompanyName") val cardHolderCompanyName: String? = null
)
