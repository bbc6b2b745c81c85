/*
 * Wraps the series data points read by Jackson; a missing values property leaves the list null.
 */
package fr.lantabex.pulsar.comm.meniga.model.transaction

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class TransactionSeriesMeniga
@JsonCreator
constructor(
    @JsonProperty("values")
    val values: List<TransactionSeriesDataMeniga>? = null
)
