package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.parametre

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * @property identification Unique identification of the Typology element
 * @property identity Identity of the Typology element
 */
data class ParameterTypologyItem @JsonCreator constructor(
    @get:JsonProperty("identification")
    @param:JsonProperty("identification")
    val identification: ParameterTypologyIdentification? = null,

    @get:JsonProperty("identity")
    @param:JsonProperty("identity")
    val identity: ParameterTypologyIdentity? = null,
)
