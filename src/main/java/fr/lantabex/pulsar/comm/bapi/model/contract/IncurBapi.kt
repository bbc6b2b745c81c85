/*
 * Pairs a date string with an amount, both nullable, read and written under the JSON keys date and
 * amount.
 */
package fr.lantabex.pulsar.comm.bapi.model.contract

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.AmountBapi

/**
 * The property outstandingAugmentedCardAmount maps to the JSON key amount, not to its own name.
 */
data class IncurBapi @JsonCreator constructor(

        @JsonProperty("date")
        @get:JsonProperty("date")
        val date: String?,

        @JsonProperty("amount")
        @get:JsonProperty("amount")
        val outstandingAugmentedCardAmount: AmountBapi?
)
