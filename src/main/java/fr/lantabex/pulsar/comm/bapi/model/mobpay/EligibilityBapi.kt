/*
 * Pairs a card id with the list of digital providers it was checked against, mapped to and from
 * JSON by Jackson.
 */
package fr.lantabex.pulsar.comm.bapi.model.mobpay

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Because cardId is a var, it can be reassigned after deserialization. Data class equality
 * compares both properties.
 */
data class EligibilityBapi @JsonCreator constructor(
        @JsonProperty("cardId")
        @get:JsonProperty("cardId")
        var cardId: String? = null,

        @JsonProperty("digitalProviders")
        @get:JsonProperty("digitalProviders")
        val digitalProviders: List<DigitalProviderBapi>? = null
)
