/*
 * Pairs a permanent code with its list of limits, read from and written to JSON under matching key
 * names.
 */
package fr.lantabex.pulsar.comm.bapi.model.card.thresholds

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class PermanentProfileLimitItemBapi @JsonCreator constructor(
    @JsonProperty("permanentCode") @get:JsonProperty("permanentCode") val permanentCode: String? = null,
    @JsonProperty("limits") @get:JsonProperty("limits") val limits: List<LimitBapi>? = null
)
