/*
 * Wraps a PrepareHistoryDownloadBapi under the JSON key prepareDownloadHistory and inherits the
 * members of HalInteractionResource.
 */
package fr.lantabex.pulsar.comm.bapi.model.historydownload

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalInteractionResource

/**
 * Built without an argument, it holds a fresh default PrepareHistoryDownloadBapi, not null.
 */
data class PrepareHistoryDownloadResponseBapi @JsonCreator constructor(
    @JsonProperty("prepareDownloadHistory") @get:JsonProperty("prepareDownloadHistory") val prepareDownloadHistory: PrepareHistoryDownloadBapi? = PrepareHistoryDownloadBapi(),
) : HalInteractionResource()
