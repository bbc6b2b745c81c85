/*
 * Holds one page of professional funding operations as Jackson reads it: the items list sits
 * alongside page and sort data, and any missing key leaves its property null.
 */
package fr.lantabex.pulsar.comm.bapi.model.fundingprofessional

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.PageBapi
import fr.lantabex.pulsar.comm.bapi.model.SortBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

class FundingProfessionalOperationsBapi @JsonCreator constructor(
    @JsonProperty("items") val items: List<FundingProfessionalOperationBapi>? = null,
    @JsonProperty("page") val page: PageBapi? = null,
    @JsonProperty("sort") val sort: SortBapi? = null
) : HalResource()
