/*
 * Wraps the civil-status records found under the JSON key civilStatus in a single HAL resource.
 */
package fr.lantabex.pulsar.comm.bapi.model.physicalperson

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * When omitted in a Kotlin call, the list is null rather than empty.
 */
data class PhysicalPersonCivilStatusesBapi @JsonCreator constructor(

        @JsonProperty("civilStatus") val civilStatus: List<PhysicalPersonCivilStatusBapi>? = null,

        ) : HalSingleResource()
