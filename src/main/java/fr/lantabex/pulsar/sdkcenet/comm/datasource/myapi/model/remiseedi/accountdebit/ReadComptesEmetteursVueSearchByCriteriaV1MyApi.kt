/*
 * Holds one page of an issuing-account search: the matched accounts plus paging and sort data,
 * extending HalResource. The getter annotations write the same keys that the constructor reads.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.accountdebit

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.PageBapi
import fr.lantabex.pulsar.comm.bapi.model.SortBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * All three fields default to null rather than empty values, so callers must check items for null
 * before iterating.
 */
data class ReadComptesEmetteursVueSearchByCriteriaV1MyApi @JsonCreator constructor(
    /**
     * Vue restreinte du compte débiteur.
     */
    @JsonProperty("items")
    @get:JsonProperty("items")
    val items: List<CompteEmetteurMyApi>? = null,

    /**
     * Informations de pagination.
     */
    @JsonProperty("page")
    @get:JsonProperty("page")
    val page: PageBapi? = null,

    /**
     * Critère de tri.
     */
    @JsonProperty("sort")
    @get:JsonProperty("sort")
    val sort: SortBapi? = null,
) : HalResource()
