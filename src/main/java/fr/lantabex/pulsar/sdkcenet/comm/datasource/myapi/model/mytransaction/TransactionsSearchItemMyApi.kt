package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.mytransaction

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * @property identification Unique identification of the transaction
 * @property identity Identity of the transaction
 */
data class TransactionsSearchItemMyApi @JsonCreator constructor(
    @get:JsonProperty("identification")
    @param:JsonProperty("identification")
    val identification: TransactionSearchIdentificationMyApi? = null,
    @get:JsonProperty("identity")
    @param:JsonProperty("identity")
    val identity: TransactionSearchIdentityMyApi? = null,
)
