package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.parametre

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Retrieval of the typology name.
 *
 * @property typology Typology name
 */
data class ParameterTypologyIdentification @JsonCreator constructor(
    @get:JsonProperty("typologieNom")
    @param:JsonProperty("typologieNom")
    val typology: String? = null,
)
