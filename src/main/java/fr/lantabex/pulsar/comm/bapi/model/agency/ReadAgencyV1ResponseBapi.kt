/*
 * Models a version-one agency read reply: a HAL resource that holds a list of AgencyBapi under
 * items.
 */
package fr.lantabex.pulsar.comm.bapi.model.agency

import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * Calls that omit items get an empty list, though the type still admits null.
 */
data class ReadAgencyV1ResponseBapi(
    @JsonProperty("items")
    val items: List<AgencyBapi>? = emptyList()
) : HalResource()
