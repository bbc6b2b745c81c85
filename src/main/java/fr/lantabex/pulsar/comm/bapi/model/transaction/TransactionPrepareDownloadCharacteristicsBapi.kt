/*
 * Describes a prepared transaction download: two transaction identifiers, the location to fetch it
 * from and a relation context. All of these are optional JSON properties.
 */
package fr.lantabex.pulsar.comm.bapi.model.transaction

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.HrefBapi
import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * transactionId and transactionPfmId share the IdBapi type, but nothing here links or checks them
 * against each other.
 */
class TransactionPrepareDownloadCharacteristicsBapi @JsonCreator constructor(
    @JsonProperty("transactionId")
    @get:JsonProperty("transactionId")
    val transactionId: IdBapi? = null,
    @JsonProperty("transactionPfmId")
    @get:JsonProperty("transactionPfmId")
    val transactionPfmId: IdBapi? = null,
    @JsonProperty("downloadURI")
    @get:JsonProperty("downloadURI")
    val downloadURI: HrefBapi? = null,
    @JsonProperty("relationContext")
    @get:JsonProperty("relationContext")
    val relationContext: ShortTypologyBapi? = null
)
