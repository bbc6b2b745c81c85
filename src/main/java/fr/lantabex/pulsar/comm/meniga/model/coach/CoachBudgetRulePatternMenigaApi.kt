/*
 * Jackson-mapped budget rule pattern with a month interval, which defaults to 1 when built in
 * Kotlin without one.
 */
package fr.lantabex.pulsar.comm.meniga.model.coach

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class CoachBudgetRulePatternMenigaApi @JsonCreator constructor(
    @JsonProperty("monthInterval")
    val monthInterval: Int? = 1
)
