/*
 * Holds per-user connection counters. Both annotations map each field to its JSON key, so reading
 * through the JsonCreator constructor and writing through the getters use the same names.
 */
package fr.lantabex.pulsar.sdk.domain.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class HashedUserPrefs @JsonCreator constructor(
    @param:JsonProperty("numberOfConnection")
    @get:JsonProperty("numberOfConnection")
    val connections: Int,

    @param:JsonProperty("numberOfConnectionWithoutAbilityToMemorise")
    @get:JsonProperty("numberOfConnectionWithoutAbilityToMemorise")
    val connectionsMaxProfileReached: Int
)
