/*
 * Holds one budget rule read from JSON by Jackson; it points to its budget through budgetId and
 * nests its recurring pattern, which is read as a CoachBudgetRulePatternMenigaApi object.
 */
package fr.lantabex.pulsar.comm.meniga.model.coach

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Dates are kept as raw strings and never parsed here; categoryIds is the only non-nullable field
 * and defaults to an empty list, while all other fields default to null.
 */
data class CoachBudgetRuleItemMenigaApi @JsonCreator constructor(
        @JsonProperty("id") val id: Int? = null,

        @JsonProperty("budgetId") val budgetId: Int? = null,

        @JsonProperty("targetAmount") val targetAmount: Int? = null,

        @JsonProperty("startDate") val startDate: String? = null,

        @JsonProperty("endDate") val endDate: String? = null,

        @JsonProperty("updatedAt") val updatedAt: String? = null,

        @JsonProperty("categoryIds") val categoryIds: List<Int> = arrayListOf(),

        @JsonProperty("generationType") val generationType: Int? = null,

        @JsonProperty("recurringPattern") val recurringPattern: CoachBudgetRulePatternMenigaApi? = null,

        @JsonProperty("repeatUntil") val repeatUntil: String? = null
)
