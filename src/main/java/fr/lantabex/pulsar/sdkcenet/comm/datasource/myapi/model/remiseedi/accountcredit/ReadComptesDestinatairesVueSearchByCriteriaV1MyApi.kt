/*
 * Models one page of a recipient account search: the matching accounts, paging data and sort data,
 * read from JSON and inheriting HAL resource behaviour from HalResource.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.accountcredit

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.PageBapi
import fr.lantabex.pulsar.comm.bapi.model.SortBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

data class ReadComptesDestinatairesVueSearchByCriteriaV1MyApi
@JsonCreator constructor(
    @JsonProperty("items") val items: List<CompteDestinataireMyApi>? = null,
    @JsonProperty("page") val page: PageBapi? = null,
    @JsonProperty("sort") val sort: SortBapi? = null
) : HalResource()
