/*
 * Holds one funding allocation as Jackson reads it from JSON: each constructor property is bound
 * to the JSON key named in its annotation, and an absent key leaves that property null.
 */
package fr.lantabex.pulsar.comm.bapi.model.fundingallocations

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.AmountBapi
import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * As a data class, equality and copy cover all six properties, and endDate is kept as the raw
 * string.
 */
data class FundingAllocationBapi @JsonCreator
constructor(
    @JsonProperty("fundingAllocationId") val fundingAllocationId: IdBapi? = null,
    @JsonProperty("status") val status: ShortTypologyBapi? = null,
    @JsonProperty("usedStatus") val usedStatus: ShortTypologyBapi? = null,
    @JsonProperty("activationStatus") val activationStatus: ShortTypologyBapi? = null,
    @JsonProperty("endDate") val endDate: String? = null,
    @JsonProperty("residualAmount") val residualAmount: AmountBapi? = null
) : HalSingleResource()
