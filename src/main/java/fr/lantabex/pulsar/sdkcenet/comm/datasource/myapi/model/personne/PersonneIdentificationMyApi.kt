/*
 * Wraps the "personneId" JSON value as a single HAL resource.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.personne

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * A no-argument call gets a fresh IdBapi instead of null, which PersonneMyApi's default relies on.
 */
data class PersonneIdentificationMyApi @JsonCreator constructor(
    @JsonProperty("personneId")
    @get:JsonProperty("personneId")
    val personId: IdBapi? = IdBapi(),
) : HalSingleResource()
