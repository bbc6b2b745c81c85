/*
 * Pairs a list of string codes with a list of categories. Either list is null when its key is
 * absent from the JSON.
 */
package fr.lantabex.pulsar.comm.bapi.model.card

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class InsuranceAndAssistanceItemBapi @JsonCreator constructor(
    @param:JsonProperty("codes") @get:JsonProperty("codes")
    val codes: List<String>? = null,
    @param:JsonProperty("categories") @get:JsonProperty("categories")
    val categories: List<InsuranceAndAssistanceCategoryBapi>? = null,
)
