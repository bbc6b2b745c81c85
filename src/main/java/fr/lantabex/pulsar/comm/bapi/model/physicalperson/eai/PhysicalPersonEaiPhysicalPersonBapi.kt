/*
 * Holds an entity code and an id, both nullable strings, read from JSON into a single HAL
 * resource.
 */
package fr.lantabex.pulsar.comm.bapi.model.physicalperson.eai

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Both fields default to null when a Kotlin caller omits them.
 */
data class PhysicalPersonEaiPhysicalPersonBapi @JsonCreator constructor(

        @JsonProperty("entityCode") val entityCode: String? = null,
        @JsonProperty("id") val id: String? = null

) : HalSingleResource()
