/*
 * Holds VAT data as rates in nested Double lists, plus docId and status; all are nullable with
 * null defaults.
 */
package fr.lantabex.pulsar.comm.meniga.model.transaction

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.meniga.resources.MenigaResource

data class TransactionVatDataMeniga @JsonCreator constructor(
    @JsonProperty("rates") val rates: List<List<Double>>? = null,
    @JsonProperty("docId") val docId: String? = null,
    @JsonProperty("status") val status: Int? = null
) : MenigaResource
