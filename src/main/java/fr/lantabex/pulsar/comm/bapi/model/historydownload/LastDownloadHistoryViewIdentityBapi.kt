/*
 * Jackson-bound description of what one last-download history entry concerns: the user, a contract
 * or card number with its id typology, and the download date.
 */
package fr.lantabex.pulsar.comm.bapi.model.historydownload

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

data class LastDownloadHistoryViewIdentityBapi @JsonCreator constructor(
    @JsonProperty("userId")
    val userId: IdBapi? = null,

    @JsonProperty("pfmContractId")
    val pfmContractId: Int? = null,

    @JsonProperty("pfmCardId")
    val pfmCardId: Int? = null,

    @JsonProperty("pfmIdType")
    val pfmIdType: ShortTypologyBapi? = null,

    @JsonProperty("downloadDate")
    val downloadDate: String? = null,

    )
