package fr.lantabex.pulsar.comm.bapi.model.physicalperson

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * Family section of a physical person. Keys the app does not read are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PhysicalPersonFamilyBapi @JsonCreator constructor(
        @JsonProperty("familySituation")
        @get:JsonProperty("familySituation")
        val familySituation: ShortTypologyBapi? = null
)
