/*
 * Wraps the transaction's IdBapi identifier under the JSON key transactionPrdId, which is null
 * when absent.
 */
package fr.lantabex.pulsar.comm.bapi.model.transactionprd

import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.IdBapi

data class TransactionPrdIdentificationBapi(
        @JsonProperty("transactionPrdId") val transactionPrdId: IdBapi? = null
)
