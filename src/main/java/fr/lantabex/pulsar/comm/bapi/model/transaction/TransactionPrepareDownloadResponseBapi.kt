/*
 * Top-level response body that wraps a prepared download and inherits whatever HalResource
 * defines.
 */
package fr.lantabex.pulsar.comm.bapi.model.transaction

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * prepareDownload is null when its key is missing from the JSON.
 */
class TransactionPrepareDownloadResponseBapi @JsonCreator constructor(
    @JsonProperty("prepareDownload")
    @get:JsonProperty("prepareDownload")
    val prepareDownload: TransactionPrepareDownloadBapi? = null
) : HalResource()
