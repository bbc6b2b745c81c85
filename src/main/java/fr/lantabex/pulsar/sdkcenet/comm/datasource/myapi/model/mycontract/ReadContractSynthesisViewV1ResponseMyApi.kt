package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.mycontract

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.PageBapi
import fr.lantabex.pulsar.comm.bapi.model.SortBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * A list of synthesis of the contracts
 */
data class ReadContractSynthesisViewV1ResponseMyApi @JsonCreator constructor(
    @JsonProperty("items") @get:JsonProperty("items") val items: List<ContractSynthesisMyApi>? = null,
    @JsonProperty("page") @get:JsonProperty("page") val page: PageBapi? = null,
    @JsonProperty("sort") @get:JsonProperty("sort") val sort: SortBapi? = null,
) : HalResource()
