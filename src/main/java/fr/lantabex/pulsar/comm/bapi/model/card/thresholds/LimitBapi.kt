/*
 * Models one card limit for Jackson: a name, limit and usage amounts, and two integer period
 * fields.
 */
package fr.lantabex.pulsar.comm.bapi.model.card.thresholds

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.AmountBapi

/**
 * Any key missing from the JSON leaves its field null, and as a data class, instances compare by
 * value.
 */
data class LimitBapi @JsonCreator constructor(
        @JsonProperty("name") @get:JsonProperty("name") val name: String? = null,
        @JsonProperty("limit") @get:JsonProperty("limit") val limit: AmountBapi? = null,
        @JsonProperty("period") @get:JsonProperty("period") val period: Int? = null,
        @JsonProperty("periodData") @get:JsonProperty("periodData") val periodData: Int? = null,
        @JsonProperty("usage") @get:JsonProperty("usage") val usage: AmountBapi? = null
)
