/*
 * Carries one page of augmented synthesis view items with their page and sort data and an optional
 * message block, mapped to JSON by Jackson under the names in the getter annotations.
 */
package fr.lantabex.pulsar.comm.bapi.model.contract

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.ResponseStatus
import fr.lantabex.pulsar.comm.bapi.model.PageBapi
import fr.lantabex.pulsar.comm.bapi.model.SortBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

data class AugmentedSynthesisViewsBapi(

        @get:JsonProperty("page")
        val page: PageBapi?,

        @get:JsonProperty("sort")
        val sort: SortBapi?,

        @get:JsonProperty("items")
        val items: List<AugmentedSynthesisViewBapi>?,

        @get:JsonProperty("messageResponse")
        val messageResponse: MessageResponseBapi? = null,

        override var restStatus: ResponseStatus = ResponseStatus.UNKNOWN

) : HalResource() {

    /**
     * Jackson builds instances through this creator, which has no restStatus parameter, so
     * restStatus starts as UNKNOWN and stays a var that the caller can set after mapping.
     */
    @JsonCreator
    constructor(
            @JsonProperty("page") page: PageBapi?,
            @JsonProperty("sort") sort: SortBapi?,
            @JsonProperty("items") items: List<AugmentedSynthesisViewBapi>?,
            @JsonProperty("messageResponse") messageResponse: MessageResponseBapi? = null
    ) : this(page, sort, items, messageResponse, ResponseStatus.UNKNOWN)
}
