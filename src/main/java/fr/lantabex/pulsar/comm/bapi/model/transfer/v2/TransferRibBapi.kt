package fr.lantabex.pulsar.comm.bapi.model.transfer.v2

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The four parts of a French RIB: bank code, counter (guichet) code, account number and key.
 */
data class TransferRibBapi @JsonCreator constructor(
    @JsonProperty("codeBank") val codeBank: String? = null,
    @JsonProperty("codeGuichet") val codeGuichet: String? = null,
    @JsonProperty("accountBank") val accountBank: String? = null,
    @JsonProperty("ribKey") val ribKey: String? = null
)
