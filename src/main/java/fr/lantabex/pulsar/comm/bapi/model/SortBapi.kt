/*
 * Describes a sort order as an attribute name and a direction, both nullable strings that Jackson
 * maps by the same JSON names.
 */
package fr.lantabex.pulsar.comm.bapi.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The direction is free text, and no allowed values are checked here.
 */
data class SortBapi @JsonCreator constructor (
    @get:JsonProperty("attributeName")
    @param:JsonProperty("attributeName")
    val attributeName: String? = null,
    @get:JsonProperty("direction")
    @param:JsonProperty("direction")
    val direction: String? = null)
