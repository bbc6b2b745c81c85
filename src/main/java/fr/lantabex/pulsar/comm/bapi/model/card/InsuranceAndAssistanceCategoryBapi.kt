/*
 * Groups category entries under an optional title and legal notice, between an insurance item and
 * its entries. Data class equality compares the items lists element by element.
 */
package fr.lantabex.pulsar.comm.bapi.model.card

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class InsuranceAndAssistanceCategoryBapi @JsonCreator constructor(
    @param:JsonProperty("title") @get:JsonProperty("title")
    val title: String? = null,
    @param:JsonProperty("legalNotice") @get:JsonProperty("legalNotice")
    val legalNotice: String? = null,
    @param:JsonProperty("items") @get:JsonProperty("items")
    val items: List<InsuranceAndAssistanceCategoryItemBapi>? = null,
)
