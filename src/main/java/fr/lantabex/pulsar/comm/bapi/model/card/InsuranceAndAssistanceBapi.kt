/*
 * Sits at the top of a tree read from JSON. Its items become insurances; each holds codes and
 * categories, and the categories hold the entries.
 */
package fr.lantabex.pulsar.comm.bapi.model.card

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

class InsuranceAndAssistanceBapi @JsonCreator constructor(
    @param:JsonProperty("items") @get:JsonProperty("items")
    val insurances: List<InsuranceAndAssistanceItemBapi>? = null
) : HalSingleResource()
