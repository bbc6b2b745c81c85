/*
 * Request body for transaction series, made of an overall transaction filter, a list of series
 * selectors and the options.
 */
package fr.lantabex.pulsar.comm.meniga.model.transaction

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class TransactionSeriesRequestMeniga
/**
 * When options is left out in Kotlin, it becomes an options object with every flag false, not
 * null.
 */
@JsonCreator
constructor(
    @JsonProperty("transactionFilter")
    val transactionFilter: TransactionFilterMeniga? = null,
    @JsonProperty("seriesSelectors")
    val seriesSelectors: List<TransactionSeriesSelectorMeniga>? = null,
    @JsonProperty("options")
    val options: TransactionSeriesOptionsMeniga? = TransactionSeriesOptionsMeniga()
)
