/*
 * Holds one transaction-search identity as a Jackson data object, built from JSON through the
 * annotated constructor and written back out through getters that carry the same property names.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.mytransaction

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.AmountBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * Every field is nullable and defaults to null, so a JSON object that lacks any key still builds
 * with that field left null. Each key is bound on both the constructor parameter and the getter,
 * so reading and writing use the same names. The three dates are kept as raw strings and are not
 * parsed here.
 */
data class TransactionSearchIdentityMyApi @JsonCreator constructor(
    @param:JsonProperty("transactionType") @get:JsonProperty("transactionType") val transactionType: ShortTypologyBapi? = null,
    @param:JsonProperty("balance") @get:JsonProperty("balance") val balance: AmountBapi? = null,
    @param:JsonProperty("label1") @get:JsonProperty("label1") val label1: String? = null,
    @param:JsonProperty("valueDate") @get:JsonProperty("valueDate") val valueDate: String? = null,
    @param:JsonProperty("tradeDate") @get:JsonProperty("tradeDate") val tradeDate: String? = null,
    @param:JsonProperty("postingDate") @get:JsonProperty("postingDate") val postingDate: String? = null,
    @param:JsonProperty("transactionReference") @get:JsonProperty("transactionReference") val transactionReference: String? = null,
    @param:JsonProperty("transactionDebitIndicator") @get:JsonProperty("transactionDebitIndicator") val transactionDebitIndicator: Boolean? = null,
    @param:JsonProperty("label2") @get:JsonProperty("label2") val label2: String? = null
)
