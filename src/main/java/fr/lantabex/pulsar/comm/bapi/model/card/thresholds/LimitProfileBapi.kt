/*
 * Carries a card's limit profile codes and its start and end dates, mapped to and from JSON under
 * the same key names.
 */
package fr.lantabex.pulsar.comm.bapi.model.card.thresholds

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The dates stay as raw strings, since Jackson does no date parsing here.
 */
data class LimitProfileBapi @JsonCreator constructor(
        @JsonProperty("permanentCode") @get:JsonProperty("permanentCode") val permanentCode: String? = null,
        @JsonProperty("distributorTemporaryCode") @get:JsonProperty("distributorTemporaryCode") val distributorTemporaryCode: String? = null,
        @JsonProperty("startDate") @get:JsonProperty("startDate") val startDate: String? = null,
        @JsonProperty("endDate") @get:JsonProperty("endDate") val endDate: String? = null
)
