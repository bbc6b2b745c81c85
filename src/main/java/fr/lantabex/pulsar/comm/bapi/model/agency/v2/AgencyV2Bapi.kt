package fr.lantabex.pulsar.comm.bapi.model.agency.v2

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.agency.AgencyAddressInformationsBapi
import fr.lantabex.pulsar.comm.bapi.model.agency.AgencyCommunicationDataBapi
import fr.lantabex.pulsar.comm.bapi.model.agency.AgencyOtherInformationBapi

/**
 * Agency - V2
 *
 * @property identification : agency's identification
 * @property openDays : agency's open days
 * @property communicationData : agency's communication data
 * @property addressInformations : agency's location informations
 * @property otherInformation : agency other informations
 */
data class AgencyV2Bapi @JsonCreator constructor(

        @JsonProperty("identificationV2")
        @get:JsonProperty("identificationV2")
        val identification: AgencyIdentificationV2Bapi? = AgencyIdentificationV2Bapi(),

        @JsonProperty("openDays")
        @get:JsonProperty("openDays")
        val openDays: AgencyOpenDaysV2Bapi? = AgencyOpenDaysV2Bapi(),

        @JsonProperty("communicationData")
        @get:JsonProperty("communicationData")
        val communicationData: AgencyCommunicationDataBapi? = null,

        @JsonProperty("addressInformations")
        @get:JsonProperty("addressInformations")
        val addressInformations: AgencyAddressInformationsBapi? = null,

        @JsonProperty("otherInformation")
        @get:JsonProperty("otherInformation")
        val otherInformation: AgencyOtherInformationBapi? = null

)
