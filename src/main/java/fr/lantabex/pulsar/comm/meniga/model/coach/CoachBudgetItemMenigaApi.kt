/*
 * Holds one budget item read from JSON by Jackson; the annotated constructor binds each JSON key
 * to the field of the same name.
 */
package fr.lantabex.pulsar.comm.meniga.model.coach

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * accountIds is the only non-nullable field and defaults to an empty list; every other field
 * defaults to null, and created stays an unparsed string.
 */
data class CoachBudgetItemMenigaApi @JsonCreator constructor(
        @JsonProperty("id") val id: Int? = null,

        @JsonProperty("type") val type: String? = null,

        @JsonProperty("name") val name: String? = null,

        @JsonProperty("description") val description: String? = null,

        @JsonProperty("accountIds") val accountIds: List<Int> = arrayListOf(),

        @JsonProperty("period") val period: String? = null,

        @JsonProperty("offset") val offset: Int? = null,

        @JsonProperty("created") val created: String? = null
)
