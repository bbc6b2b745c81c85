package fr.lantabex.pulsar.comm.bapi.model.agency.v2

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi

/**
 * Agency - Identification V2
 *
 * @property agencyId : agency's unique id
 * @property label : agency's label
 */
data class AgencyIdentificationV2Bapi @JsonCreator constructor(
        @JsonProperty("agencyId")
        @get:JsonProperty("agencyId")
        val agencyId: IdBapi? = IdBapi(),

        @JsonProperty("label")
        @get:JsonProperty("label")
        val label: String? = ""

)
