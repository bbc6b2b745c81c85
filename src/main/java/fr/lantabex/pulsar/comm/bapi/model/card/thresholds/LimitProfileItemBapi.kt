/*
 * Adds a temporary-profile validity string and a LimitBapi list to the limit profile fields, all
 * mapped by Jackson under matching JSON keys.
 */
package fr.lantabex.pulsar.comm.bapi.model.card.thresholds

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The first four properties mirror LimitProfileBapi, but the two classes are unrelated types, so
 * moving values between them means copying each field.
 */
data class LimitProfileItemBapi @JsonCreator constructor(
        @JsonProperty("permanentCode") @get:JsonProperty("permanentCode") val permanentCode: String? = null,
        @JsonProperty("distributorTemporaryCode") @get:JsonProperty("distributorTemporaryCode") val distributorTemporaryCode: String? = null,
        @JsonProperty("startDate") @get:JsonProperty("startDate") val startDate: String? = null,
        @JsonProperty("endDate") @get:JsonProperty("endDate") val endDate: String? = null,
        @JsonProperty("tempLimitProfileValidity") @get:JsonProperty("tempLimitProfileValidity") val tempLimitProfileValidity: String? = null,
        @JsonProperty("limitItem") @get:JsonProperty("limitItem") val limitItem: List<LimitBapi>? = null
)
