/*
 * Jackson-mapped wrapper holding the list of coach budget rule items read from the JSON "rules"
 * key.
 */
package fr.lantabex.pulsar.comm.meniga.model.coach

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class CoachBudgetRuleMenigaApi @JsonCreator constructor(
    @JsonProperty("rules")
    val rules: List<CoachBudgetRuleItemMenigaApi>? = null
)
