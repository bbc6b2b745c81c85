/*
 * Wraps one non-nullable AgencyV3Bapi under the JSON key agencyv3 and extends HalSingleResource.
 */
package fr.lantabex.pulsar.comm.bapi.model.agency.v3

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

data class ReadAgenciesByAgencyIdResponseV3Bapi @JsonCreator constructor(
        @JsonProperty("agencyv3") @get:JsonProperty("agencyv3") val agency: AgencyV3Bapi = AgencyV3Bapi()
) : HalSingleResource()
