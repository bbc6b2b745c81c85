/*
 * Coach spending category read from the external API, built by Jackson through the annotated
 * constructor, with each field bound to the JSON key of the same name.
 */
package fr.lantabex.pulsar.comm.meniga.model.coach

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Categories form a tree: children holds more instances of this class. Unlike every other field,
 * children defaults to an empty list rather than null.
 */
data class CoachCategoryMenigaApi @JsonCreator constructor(
    @JsonProperty("id")
    val id: Int? = null,
    @JsonProperty("name")
    val name: String? = null,
    @JsonProperty("otherCategoryName")
    val otherCategoryName: String? = null,
    @JsonProperty("parentCategoryId")
    val parentCategoryId: Int? = null,
    @JsonProperty("isPublic")
    val isPublic: Boolean? = null,
    @JsonProperty("isFixedExpenses")
    val isFixedExpenses: Boolean? = null,
    @JsonProperty("categoryType")
    val categoryType: String? = null,
    @JsonProperty("categoryRank")
    val categoryRank: String? = null,
    @JsonProperty("budgetGenerationType")
    val budgetGenerationType: Int? = null,
    @JsonProperty("children")
    val children: List<CoachCategoryMenigaApi> = ArrayList(),
    @JsonProperty("categoryContextId")
    val categoryContextId: Int? = null,
    @JsonProperty("orderId")
    val orderId: Int? = null,
    @JsonProperty("displayData")
    val displayData: String? = null
)
