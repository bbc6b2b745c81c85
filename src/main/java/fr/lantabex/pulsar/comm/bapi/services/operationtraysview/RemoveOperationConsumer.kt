/*
 * RxJava consumer for a remove batch response. Each emission makes the API's cache manager
 * invalidate the keys matched by RemoveOperationCacheFilter, which means all operation trays view
 * keys. The payload is ignored, and the class is private to this file.
 */
package fr.lantabex.pulsar.comm.bapi.services.operationtraysview

import fr.lantabex.pulsar.comm.bapi.model.operationtraysview.CreateOperationsRemoveOperationBatchV1ResponseBapi
import io.reactivex.rxjava3.functions.Consumer

private class RemoveOperationConsumer(
    private val api: OperationTraysViewApi
): Consumer<CreateOperationsRemoveOperationBatchV1ResponseBapi> {

    override fun accept(it: CreateOperationsRemoveOperationBatchV1ResponseBapi) = invalidateOnRemove(it)

    private fun invalidateOnRemove(it: CreateOperationsRemoveOperationBatchV1ResponseBapi) {
        api.cacheManager.invalidateCache(predicate = RemoveOperationCacheFilter)
    }
}
