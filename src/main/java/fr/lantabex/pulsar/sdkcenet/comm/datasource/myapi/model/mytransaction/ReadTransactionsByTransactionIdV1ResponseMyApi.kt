package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.mytransaction

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * Detail of a transaction
 */
data class ReadTransactionsByTransactionIdV1ResponseMyApi @JsonCreator constructor(
    @JsonProperty("transaction") @get:JsonProperty("transaction") val transaction: TransactionMyApi? = null,
) : HalResource()
