/*
 * Holds one page of document requests read from JSON: the items list, plus page and sort objects,
 * each under its own key.
 */
package fr.lantabex.pulsar.comm.bapi.model.digitalFolder

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.PageBapi
import fr.lantabex.pulsar.comm.bapi.model.SortBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * A missing items key gives null, not an empty list, so callers must treat both cases.
 */
data class DigitalFolderDocumentRequestsResponseBapi @JsonCreator constructor(
        @JsonProperty("items") val items : List<DigitalFolderDocumentRequestBapi>? = null,
        @JsonProperty("page") val page : PageBapi? = null,
        @JsonProperty("sort") val sort : SortBapi? = null
) : HalSingleResource()
