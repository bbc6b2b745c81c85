/*
 * Describes one page of a paged result as four integers that Jackson binds by name through the
 * annotated constructor and getters.
 */
package fr.lantabex.pulsar.comm.bapi.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The four counts are stored exactly as given, and nothing here derives or checks totalPages
 * against totalElement and pageSize.
 */
data class PageBapi @JsonCreator constructor (
    @get:JsonProperty("pageSize")
    @param:JsonProperty("pageSize")
    val pageSize: Int,
    @get:JsonProperty("totalElement")
    @param:JsonProperty("totalElement")
    val totalElement: Int,
    @get:JsonProperty("totalPages")
    @param:JsonProperty("totalPages")
    val totalPages: Int,
    @get:JsonProperty("pageNumber")
    @param:JsonProperty("pageNumber")
    val pageNumber: Int)
