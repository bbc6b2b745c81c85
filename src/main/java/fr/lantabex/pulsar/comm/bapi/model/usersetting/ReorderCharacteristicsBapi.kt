/*
 * Holds the list of filter entries whose order a reorder request sets.
 */
package fr.lantabex.pulsar.comm.bapi.model.usersetting

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Built from Kotlin without arguments, the list starts empty rather than null.
 */
data class ReorderCharacteristicsBapi @JsonCreator constructor(
    @JsonProperty("augmentedSynthesisViewFilters")
    val augmentedSynthesisViewFilters: List<ReorderAugmentedSynthesisViewFilterItemBapi>? = emptyList()
)
