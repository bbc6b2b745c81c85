/*
 * Holds the label2 and label3 texts of a transaction's identity, each null by default.
 */
package fr.lantabex.pulsar.comm.bapi.model.transactionprd

import com.fasterxml.jackson.annotation.JsonProperty

data class TransactionPrdCharacteristicsBapi(
        @JsonProperty("label2") val label2: String? = null,
        @JsonProperty("label3") val label3: String? = null
)
