/*
 * Carries a transaction's descriptive data: type, balance amount, main label, three dates,
 * reference, debit flag and a nested characteristics block. Every field is optional and null by
 * default.
 */
package fr.lantabex.pulsar.comm.bapi.model.transactionprd

import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.AmountBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * The dates stay raw strings, so nothing here checks their format. transactionDebitIndicator has
 * three states: true, false, or null when no direction is set.
 */
data class TransactionPrdIdentityBapi(
        @JsonProperty("transactionType") val transactionType: ShortTypologyBapi? = null,
        @JsonProperty("balance") val balance: AmountBapi? = null,
        @JsonProperty("label1") val label1: String? = null,
        @JsonProperty("valueDate") val valueDate: String? = null,
        @JsonProperty("tradeDate") val tradeDate: String? = null,
        @JsonProperty("postingDate") val postingDate: String? = null,
        @JsonProperty("transactionReference") val transactionReference: String? = null,
        @JsonProperty("transactionDebitIndicator") val transactionDebitIndicator: Boolean? = null,
        @JsonProperty("characteristics") val characteristics: TransactionPrdCharacteristicsBapi? = null
)
