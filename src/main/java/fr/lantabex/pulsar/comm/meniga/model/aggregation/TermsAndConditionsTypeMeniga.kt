/*
 * Identifies a terms-and-conditions type by its id, name and description.
 */
package fr.lantabex.pulsar.comm.meniga.model.aggregation

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * All three fields default to null, and id is a nullable Int, so a missing id reads as null rather
 * than zero.
 */
data class TermsAndConditionsTypeMeniga @JsonCreator constructor(
    @JsonProperty("id") val id: Int? = null,
    @JsonProperty("name") val name: String? = null,
    @JsonProperty("description") val description: String? = null
)
