package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.parametre

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Maps contained representation of a Typology.
 *
 * @property code Typology code
 * @property shortLabel Typology short label
 * @property longLabel Typology long label
 */
data class ParameterTypologyIdentity @JsonCreator constructor(
    @get:JsonProperty("typologieCode")
    @param:JsonProperty("typologieCode")
    val code: String? = null,

    @get:JsonProperty("typologieLibelleCourt")
    @param:JsonProperty("typologieLibelleCourt")
    val shortLabel: String? = null,

    @get:JsonProperty("typologieLibelleLong")
    @param:JsonProperty("typologieLibelleLong")
    val longLabel: String? = null,
)
