package fr.lantabex.pulsar.comm.bapi.model.person

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Decrit l'identifiant du CD
 *
 * @param id Identifiant du CD
 * @param entityCode  Code de l'entité auquel le CD est rattaché
*/
data class AdvisorIdBapi @JsonCreator constructor(
    @get:JsonProperty("id")
    @param:JsonProperty("id")
    val id: String = "",
    @get:JsonProperty("entityCode")
    @param:JsonProperty("entityCode")
    val entityCode: String = ""): HalSingleResource()
