/*
 * Groups a card's limit settings for JSON exchange: the LimitBapi list, the current
 * LimitProfileBapi and an active profile type typology.
 */
package fr.lantabex.pulsar.comm.bapi.model.card.thresholds

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * Each part is nullable, so an absent key yields null rather than an empty list.
 */
data class LimitSettingsBapi @JsonCreator constructor(
        @JsonProperty("limits") @get:JsonProperty("limits") val limits: List<LimitBapi>? = null,
        @JsonProperty("limitProfile") @get:JsonProperty("limitProfile") val limitProfile: LimitProfileBapi? = null,
        @JsonProperty("activeProfileType") @get:JsonProperty("activeProfileType") val activeProfileType: ShortTypologyBapi? = null
)
