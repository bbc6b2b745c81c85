package fr.lantabex.pulsar.comm.bapi.model.agency.v2

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.agency.AgencyOpenDaysItemBapi

/**
 * Agency - Open Days V2
 *
 * @property openDaysItem : agency's open days item
 */
data class AgencyOpenDaysV2Bapi @JsonCreator constructor(

        @JsonProperty("openDaysItem")
        @get:JsonProperty("openDaysItem")
        val openDaysItem: List<AgencyOpenDaysItemBapi>? = null

)
