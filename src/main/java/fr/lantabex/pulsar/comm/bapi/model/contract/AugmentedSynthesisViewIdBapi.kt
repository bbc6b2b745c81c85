package fr.lantabex.pulsar.comm.bapi.model.contract

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Holds the three string parts of a synthesis view identifier (entity code, id and identifier
 * type), read and written under the same JSON keys.
 */
data class AugmentedSynthesisViewIdBapi @JsonCreator constructor(
        @JsonProperty("entityCode") @get:JsonProperty("entityCode") val entityCode: String?,
        @JsonProperty("id") @get:JsonProperty("id") val id: String?,
        @JsonProperty("identifierType") @get:JsonProperty("identifierType") val identifierType: String?)
