/*
 * Paged, sortable HAL list of last-download history view entries bound from JSON, extending
 * HalResource alongside its page, sort and items.
 */
package fr.lantabex.pulsar.comm.bapi.model.historydownload

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.PageBapi
import fr.lantabex.pulsar.comm.bapi.model.SortBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

data class LastHistoryDownloadViewsBapi @JsonCreator constructor(
    @JsonProperty("page")
    val page: PageBapi? = null,

    @JsonProperty("sort")
    val sort: SortBapi? = null,

    @JsonProperty("items")
    val items: List<LastDownloadHistoryViewItemBapi>? = listOf(),

    ) : HalResource()
