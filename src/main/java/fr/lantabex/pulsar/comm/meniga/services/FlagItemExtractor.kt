/*
 * Maps a DataMenigaResource to its TransactionMeniga item. Its body is the same as
 * DateItemExtractor's, and only the name differs.
 */
package fr.lantabex.pulsar.comm.meniga.services

import fr.lantabex.pulsar.comm.meniga.model.transaction.TransactionMeniga
import fr.lantabex.pulsar.comm.meniga.resources.DataMenigaResource
import io.reactivex.rxjava3.functions.Function

internal object FlagItemExtractor : Function<DataMenigaResource<TransactionMeniga>, TransactionMeniga> {
    override fun apply(it: DataMenigaResource<TransactionMeniga>): TransactionMeniga {
        // Returns item as is, without validation.
        return it.item
    }
}
