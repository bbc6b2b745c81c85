/*
 * Jackson-deserialized response for the pending-trays valuation search, holding one optional
 * valuation and extending HalSingleResource.
 */
package fr.lantabex.pulsar.comm.bapi.model.pendingtray

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

data class SearchPendingTraysValuationV1ResponseBapi @JsonCreator constructor(
    @JsonProperty("valuation")
    val valuation: ValuationBapi? = null
) : HalSingleResource()
