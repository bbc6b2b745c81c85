/*
 * Jackson data model for a list of UserFeatureBapi entries with paging and sorting details,
 * extending HalResource.
 */
package fr.lantabex.pulsar.comm.bapi.model.customersubscription

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.PageBapi
import fr.lantabex.pulsar.comm.bapi.model.SortBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * items, page and sort are each nullable, so callers must handle a null items list as well as an
 * empty one, and a missing page or sort.
 */
data class UserFeaturesBapi @JsonCreator constructor(
    @JsonProperty("items")
    @get:JsonProperty("items")
    val items: List<UserFeatureBapi>? = null,
    @JsonProperty("page")
    @get:JsonProperty("page")
    val page: PageBapi? = null,
    @JsonProperty("sort")
    @get:JsonProperty("sort")
    val sort: SortBapi? = null
) : HalResource()
