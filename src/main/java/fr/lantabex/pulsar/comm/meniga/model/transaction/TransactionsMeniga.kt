/*
 * Models a page of transactions with its meta block and included merchants. Callers can loop over
 * the transactions and merchants together as MenigaResource values.
 */
package fr.lantabex.pulsar.comm.meniga.model.transaction

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.meniga.model.MetaMeniga
import fr.lantabex.pulsar.comm.meniga.resources.MenigaResource

data class TransactionsMeniga @JsonCreator constructor(
    @JsonProperty("data") val data: List<TransactionMeniga>,
    @JsonProperty("meta") val meta: MetaMeniga,
    @JsonProperty("included") val included: TransactionsIncludedMeniga
) : MenigaResource, Iterable<MenigaResource> {

    // Iterates the transactions followed by the included merchants
    override fun iterator(): Iterator<MenigaResource> {
        // Two transactions with null merchants yield two items; each call builds a new combined
        // list.
        return (data + included.merchants.orEmpty()).iterator()
    }

}
