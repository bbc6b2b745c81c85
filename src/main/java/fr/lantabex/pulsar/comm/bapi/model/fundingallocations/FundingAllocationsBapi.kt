/*
 * Wraps the list of funding allocations that Jackson reads from the fundingAllocations key; the
 * list is null, not empty, when that key is absent.
 */
package fr.lantabex.pulsar.comm.bapi.model.fundingallocations

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

data class FundingAllocationsBapi @JsonCreator
constructor(
    @JsonProperty("fundingAllocations") val fundingAllocations: List<FundingAllocationBapi>? = null
) : HalSingleResource()
