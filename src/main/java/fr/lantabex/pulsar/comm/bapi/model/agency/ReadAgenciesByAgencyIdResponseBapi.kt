/*
 * Models the reply to reading an agency by its id: a HAL single resource whose agency field holds
 * one AgencyV2Bapi.
 */
package fr.lantabex.pulsar.comm.bapi.model.agency

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.agency.v2.AgencyV2Bapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * When built without an agency argument, the field falls back to an AgencyV2Bapi made with no
 * arguments rather than null.
 */
data class ReadAgenciesByAgencyIdResponseBapi @JsonCreator constructor(
    @JsonProperty("agency") val agency: AgencyV2Bapi = AgencyV2Bapi()
) : HalSingleResource()
