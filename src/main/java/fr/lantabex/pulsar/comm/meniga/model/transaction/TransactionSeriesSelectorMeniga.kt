/*
 * One series selector in a request, whose filter picks the transactions summarised into that
 * series.
 */
package fr.lantabex.pulsar.comm.meniga.model.transaction

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class TransactionSeriesSelectorMeniga
@JsonCreator
constructor(
    @JsonProperty("filter")
    val filter: TransactionFilterMeniga? = null
)
