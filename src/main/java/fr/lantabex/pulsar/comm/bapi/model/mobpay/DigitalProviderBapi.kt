/*
 * Describes one digital provider entry for card eligibility. Jackson reads it through the
 * annotated constructor and writes it through the annotated getters, using the same JSON names in
 * both directions.
 */
package fr.lantabex.pulsar.comm.bapi.model.mobpay

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi

/**
 * This is not a data class, so instances compare by identity. Every property defaults to null, so
 * a JSON field that is absent stays null.
 */
class DigitalProviderBapi @JsonCreator constructor(
        @JsonProperty("digitalProviderId")
        @get:JsonProperty("digitalProviderId")
        val digitalProviderId: IdBapi? = null,

        @JsonProperty("digitalProviderLabel")
        @get:JsonProperty("digitalProviderLabel")
        val digitalProviderLabel: String? = null,

        @JsonProperty("digitalEligibilityIndicator")
        @get:JsonProperty("digitalEligibilityIndicator")
        val digitalEligibilityIndicator: Boolean? = null,

        @JsonProperty("reasons")
        @get:JsonProperty("reasons")
        val reasons: List<String>? = null
)
