/*
 * Holds one filter identifier and the order position that a reorder request gives it, for Jackson
 * mapping.
 */
package fr.lantabex.pulsar.comm.bapi.model.usersetting

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.IdBapi

/**
 * Kotlin callers that omit arguments get a new IdBapi and a null order.
 */
data class ReorderAugmentedSynthesisViewFilterItemBapi @JsonCreator constructor(
    @JsonProperty("augmentedSynthesisViewFilterId")
    val augmentedSynthesisViewFilterId: IdBapi? = IdBapi(),
    @JsonProperty("order")
    val order: Int? = null
)
