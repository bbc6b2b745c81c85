/*
 * Pairs the identification and identity parts of one history view entry, each bound from its own
 * JSON object and null when absent.
 */
package fr.lantabex.pulsar.comm.bapi.model.historydownload

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class LastDownloadHistoryViewItemBapi @JsonCreator constructor(
    @JsonProperty("identification")
    val identification: LastDownloadHistoryViewIdentificationBapi? = null,

    @JsonProperty("identity")
    val identity: LastDownloadHistoryViewIdentityBapi? = null,

    )
