/*
 * Maps one category JSON object onto nullable fields, and nests the same type under "children", so
 * a single payload can describe a whole category tree.
 */
package fr.lantabex.pulsar.comm.meniga.model.category

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Objet catégorie meniga
 */
data class CategoryMeniga @JsonCreator
/**
 * Every property is nullable with no default, so a key missing from the payload simply leaves that
 * field null; leaf categories may have null or empty children.
 */
constructor(
    @JsonProperty("id")
    val id: Int?,
    @JsonProperty("name")
    val name: String?,
    @JsonProperty("otherCategoryName")
    val otherCategoryName: String?,
    @JsonProperty("parentCategoryId")
    val parentCategoryId: Int?,
    @JsonProperty("children")
    val children: List<CategoryMeniga>?,
    @JsonProperty("categoryType")
    val categoryType: String?,
    @JsonProperty("displayData")
    val displayData: String?
)
