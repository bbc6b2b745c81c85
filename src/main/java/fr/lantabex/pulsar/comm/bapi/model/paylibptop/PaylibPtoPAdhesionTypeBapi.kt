/*
 * Pairs an adhesion type code with a label, both optional strings bound to the JSON keys code and
 * label.
 */
package fr.lantabex.pulsar.comm.bapi.model.paylibptop

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class PaylibPtoPAdhesionTypeBapi @JsonCreator constructor(
    @param:JsonProperty("code")
    @get:JsonProperty("code")
    val code: String? = null,
    @param:JsonProperty("label")
    @get:JsonProperty("label")
    val label: String? = null
)
