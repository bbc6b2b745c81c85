package fr.lantabex.pulsar.comm.bapi.model.usersetting

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The identifier of the synthesisView
 */
data class SynthesisViewFilterItemIdBapi @JsonCreator constructor(
    @JsonProperty("entityCode")
    val entityCode: String? = null,

    @JsonProperty("id")
    val id: String? = null,

    @JsonProperty("identifierType")
    val identifierType: String? = null,
)
