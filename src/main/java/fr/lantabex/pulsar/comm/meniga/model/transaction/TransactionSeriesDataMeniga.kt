/*
 * Holds one series data point read by Jackson: the net amount, the positive and negative totals,
 * and optionally the ids of its transactions, each null when absent.
 */
package fr.lantabex.pulsar.comm.meniga.model.transaction

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class TransactionSeriesDataMeniga
@JsonCreator
constructor(
    @JsonProperty("nettoAmount")
    val nettoAmount: Double? = null,
    @JsonProperty("totalPositive")
    val totalPositive: Double? = null,
    @JsonProperty("totalNegative")
    val totalNegative: Double? = null,
    @JsonProperty("transactionIds")
    val transactionIds: List<Int>? = null
)
