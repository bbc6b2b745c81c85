/*
 * Describes one agency in the v3 model as a Jackson-bound object. It combines v2 identification,
 * opening days, v3 contact data and address details, with matching JSON names for reading and
 * writing.
 */
package fr.lantabex.pulsar.comm.bapi.model.agency.v3

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.agency.AgencyAddressInformationsBapi
import fr.lantabex.pulsar.comm.bapi.model.agency.AgencyOpenDaysItemBapi
import fr.lantabex.pulsar.comm.bapi.model.agency.v2.AgencyIdentificationV2Bapi

/**
 * When built in code without arguments, only identification gets a non-null default (a fresh
 * AgencyIdentificationV2Bapi). The other fields start as null, so a null openDays is distinct from
 * an empty list.
 */
data class AgencyV3Bapi @JsonCreator constructor(
        @JsonProperty("identification") @get:JsonProperty("identification") val identification: AgencyIdentificationV2Bapi? = AgencyIdentificationV2Bapi(),
        @JsonProperty("openDays") @get:JsonProperty("openDays") val openDays: List<AgencyOpenDaysItemBapi>? = null,
        @JsonProperty("communicationData") @get:JsonProperty("communicationData") val communicationData: AgencyCommunicationDataV3Bapi? = null,
        @JsonProperty("addressInformations") @get:JsonProperty("addressInformations") val addressInformations: AgencyAddressInformationsBapi? = null
)
