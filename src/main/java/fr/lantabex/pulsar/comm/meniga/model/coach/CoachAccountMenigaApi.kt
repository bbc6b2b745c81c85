/*
 * Holds one account record read from JSON by Jackson, binding each constructor parameter to the
 * JSON key named in its annotation.
 */
package fr.lantabex.pulsar.comm.meniga.model.coach

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field is nullable and defaults to null, so an empty constructor call is allowed.
 */
data class CoachAccountMenigaApi @JsonCreator constructor(
        @JsonProperty("id") val id: Int? = null,
        @JsonProperty("accountIdentifier") val accountIdentifier: String? = null,
        @JsonProperty("accountTypeId") val accountTypeId: Int? = null,
        @JsonProperty("name") val name: String? = null
)
