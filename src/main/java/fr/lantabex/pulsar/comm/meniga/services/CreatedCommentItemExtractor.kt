/*
 * Unwraps a DataMenigaResource holding a TransactionCommentMeniga into that comment, as a
 * stateless singleton RxJava Function that operators such as map can use.
 */
package fr.lantabex.pulsar.comm.meniga.services

import fr.lantabex.pulsar.comm.meniga.model.transaction.TransactionCommentMeniga
import fr.lantabex.pulsar.comm.meniga.resources.DataMenigaResource
import io.reactivex.rxjava3.functions.Function

internal object CreatedCommentItemExtractor : Function<DataMenigaResource<TransactionCommentMeniga>, TransactionCommentMeniga> {
    override fun apply(it: DataMenigaResource<TransactionCommentMeniga>): TransactionCommentMeniga {
        // Returns the wrapped comment unchanged.
        return it.item
    }
}
