/*
 * Carries the descriptive fields of one transaction as JSON: a type, a balance, three labels,
 * three dates, a reference and a debit flag. Every property is nullable and defaults to null.
 */
package fr.lantabex.pulsar.comm.bapi.model.transaction

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.AmountBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * The dates stay raw strings that are neither parsed nor format-checked here.
 * transactionDebitIndicator has three states, with null meaning the key was absent rather than
 * false.
 */
data class TransactionIdentityBapi @JsonCreator constructor(
    @JsonProperty("transactionType")
    @get:JsonProperty("transactionType")
    val transactionType: ShortTypologyBapi? = null,
    @JsonProperty("balance")
    @get:JsonProperty("balance")
    val balance: AmountBapi? = null,
    @JsonProperty("label1")
    @get:JsonProperty("label1")
    val label1: String? = null,
    @JsonProperty("valueDate")
    @get:JsonProperty("valueDate")
    val valueDate: String? = null,
    @JsonProperty("tradeDate")
    @get:JsonProperty("tradeDate")
    val tradeDate: String? = null,
    @JsonProperty("postingDate")
    @get:JsonProperty("postingDate")
    val postingDate: String? = null,
    @JsonProperty("transactionReference")
    @get:JsonProperty("transactionReference")
    val transactionReference: String? = null,
    @JsonProperty("transactionDebitIndicator")
    @get:JsonProperty("transactionDebitIndicator")
    val transactionDebitIndicator: Boolean? = null,
    @JsonProperty("label2")
    @get:JsonProperty("label2")
    val label2: String? = null,
    @JsonProperty("label3")
    @get:JsonProperty("label3")
    val label3: String? = null
)
