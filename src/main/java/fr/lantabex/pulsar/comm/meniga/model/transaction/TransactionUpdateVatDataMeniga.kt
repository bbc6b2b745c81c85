/*
 * Carries VAT data as the JSON fields rates, docId and status; each is nullable and defaults to
 * null.
 */
package fr.lantabex.pulsar.comm.meniga.model.transaction

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.meniga.resources.MenigaResource

data class TransactionUpdateVatDataMeniga @JsonCreator constructor(
    @JsonProperty("rates") val rates: List<List<String>>? = null,
    @JsonProperty("docId") val docId: String? = null,
    @JsonProperty("status") val status: Int? = null
) : MenigaResource
