package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.mytransaction

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * card information
 */
data class TransactionCardCharacteristicsMyApi @JsonCreator constructor(
    @JsonProperty("cardNumber") @get:JsonProperty("cardNumber") val cardNumber: String? = null,
    @JsonProperty("outstandingCards") @get:JsonProperty("outstandingCards") val outstandingCards: List<TransactionOutstandingCardMyApi>? = null,
) : HalResource()
