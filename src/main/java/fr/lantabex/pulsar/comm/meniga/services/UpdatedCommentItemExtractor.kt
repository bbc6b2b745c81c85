/*
 * Maps a DataMenigaResource of TransactionCommentMeniga to that comment. Its body is the same as
 * CreatedCommentItemExtractor's, and only the name differs.
 */
package fr.lantabex.pulsar.comm.meniga.services

import fr.lantabex.pulsar.comm.meniga.model.transaction.TransactionCommentMeniga
import fr.lantabex.pulsar.comm.meniga.resources.DataMenigaResource
import io.reactivex.rxjava3.functions.Function

internal object UpdatedCommentItemExtractor : Function<DataMenigaResource<TransactionCommentMeniga>, TransactionCommentMeniga> {
    override fun apply(it: DataMenigaResource<TransactionCommentMeniga>): TransactionCommentMeniga {
        // Returns item as is, without validation.
        return it.item
    }
}
