/*
 * Jackson-bound wrapper holding only the optional identifier of one last-download history view;
 * when not supplied it stays null.
 */
package fr.lantabex.pulsar.comm.bapi.model.historydownload

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi

data class LastDownloadHistoryViewIdentificationBapi @JsonCreator constructor(
    @JsonProperty("lastDownloadHistoryViewId")
    val lastDownloadHistoryViewId: IdBapi? = null,

    )
