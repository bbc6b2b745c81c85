/*
 * Top-level record for one transaction, keeping its id apart from its descriptive data; both
 * default to null, so either part can be left out.
 */
package fr.lantabex.pulsar.comm.bapi.model.transactionprd

import com.fasterxml.jackson.annotation.JsonProperty

data class TransactionPrdBapi(
        @JsonProperty("transactionPrdIdentification")
        val transactionPrdIdentification: TransactionPrdIdentificationBapi? = null,
        @JsonProperty("transactionPrdIdentity") val transactionPrdIdentity: TransactionPrdIdentityBapi? = null
)
