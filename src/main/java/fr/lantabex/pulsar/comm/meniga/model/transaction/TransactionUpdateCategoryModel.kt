/*
 * Body for changing a transaction's category, where categoryId is required and the flag sent as
 * hasUserClearedCategoryUncertainty defaults to true when built in Kotlin.
 */
package fr.lantabex.pulsar.comm.meniga.model.transaction

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.meniga.resources.MenigaResource

data class TransactionUpdateCategoryModel
@JsonCreator
constructor(
    @JsonProperty("categoryId")
    val categoryId: Int,
    @JsonProperty("hasUserClearedCategoryUncertainty")
    val hasCleared: Boolean = true
) : MenigaResource
