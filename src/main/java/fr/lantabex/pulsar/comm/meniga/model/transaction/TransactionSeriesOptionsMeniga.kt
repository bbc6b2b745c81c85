/*
 * Holds the flags sent with a series request that choose what the response carries, each
 * defaulting to false.
 */
package fr.lantabex.pulsar.comm.meniga.model.transaction

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The JSON names differ from the properties: periodTo maps to overTime, and IncludeTransactions
 * starts with a capital letter.
 */
data class TransactionSeriesOptionsMeniga
@JsonCreator
constructor(
    @JsonProperty("overTime")
    val periodTo: Boolean? = false,
    @JsonProperty("includeTransactionIds")
    val includeTransactionIds: Boolean = false,
    @JsonProperty("IncludeTransactions")
    val includeTransactions: Boolean = false
)
