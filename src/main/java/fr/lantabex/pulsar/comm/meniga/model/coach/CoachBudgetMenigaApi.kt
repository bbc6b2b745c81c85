package fr.lantabex.pulsar.comm.meniga.model.coach

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.meniga.resources.MenigaResource

/**
 * @property data see [CoachBudgetItemMenigaApi]
 */
data class CoachBudgetMenigaApi @JsonCreator constructor(
        @JsonProperty("data") val data: CoachBudgetItemMenigaApi? = null
) : MenigaResource
