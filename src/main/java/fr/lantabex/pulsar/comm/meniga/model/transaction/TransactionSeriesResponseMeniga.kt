/*
 * Response holding a list of series under data, and it implements MenigaResource, so code typed on
 * that interface can carry it.
 */
package fr.lantabex.pulsar.comm.meniga.model.transaction

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.meniga.resources.MenigaResource

data class TransactionSeriesResponseMeniga
@JsonCreator
constructor(
    @JsonProperty("data")
    val data: List<TransactionSeriesMeniga>? = null
) : MenigaResource
