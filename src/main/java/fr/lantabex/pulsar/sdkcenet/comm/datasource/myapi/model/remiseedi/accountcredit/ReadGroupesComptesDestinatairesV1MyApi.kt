/*
 * Models one page of recipient account groups: the list of groups plus paging and sort data, read
 * from JSON and inheriting HAL resource behaviour from HalResource.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.accountcredit

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.PageBapi
import fr.lantabex.pulsar.comm.bapi.model.SortBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

data class ReadGroupesComptesDestinatairesV1MyApi
@JsonCreator constructor(
    @JsonProperty("items") val items: List<GroupeCompteDestinataireMyApi>? = null,
    @JsonProperty("page") val page: PageBapi? = null,
    @JsonProperty("sort") val sort: SortBapi? = null
) : HalResource()
