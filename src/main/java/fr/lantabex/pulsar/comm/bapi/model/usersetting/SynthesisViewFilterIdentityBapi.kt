/*
 * Describes a filter for JSON binding through its identifier, label, order, view and selection
 * typologies, and the list of views it contains, all nullable.
 */
package fr.lantabex.pulsar.comm.bapi.model.usersetting

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * Kotlin defaults create new identification and typology objects but leave the label, the order
 * and the view list null.
 */
data class SynthesisViewFilterIdentityBapi @JsonCreator constructor(
    @JsonProperty("identification")
    val identification: SynthesisViewFilterIdentificationBapi? = SynthesisViewFilterIdentificationBapi(),
    @JsonProperty("label")
    val label: String? = null,
    @JsonProperty("order")
    val order: Int? = null,
    @JsonProperty("viewType")
    val viewType: ShortTypologyBapi? = ShortTypologyBapi(),
    @JsonProperty("selectionType")
    val selectionType: ShortTypologyBapi? = ShortTypologyBapi(),
    @JsonProperty("augmentedSynthesisViews")
    val augmentedSynthesisViews: List<SynthesisViewFilterItemBapi>? = null
)
