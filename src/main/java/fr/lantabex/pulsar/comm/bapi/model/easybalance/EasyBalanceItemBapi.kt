package fr.lantabex.pulsar.comm.bapi.model.easybalance

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.AmountBapi
import fr.lantabex.pulsar.comm.bapi.model.IdBapi

/**
 * BAPI V1 Represents EasyBalance data
 *
 */
class EasyBalanceItemBapi @JsonCreator constructor(
        @JsonProperty(value = "accountId")             val accountId : IdBapi? = null,
        @JsonProperty(value = "customerReference")     val customerReference: String? = null,
        @JsonProperty(value = "productLabel")          val productLabel: String? = null,
        @JsonProperty(value = "customerLabel")         val customerLabel: String? = null,
        @JsonProperty(value = "balance")               val balance: AmountBapi? = null,
        @JsonProperty(value = "outstandingCardsTotalAmount") val outstanding: AmountBapi? = null
)
