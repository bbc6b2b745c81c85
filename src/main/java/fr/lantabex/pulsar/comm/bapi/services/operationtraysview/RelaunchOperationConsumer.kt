/*
 * RxJava consumer for a relaunch batch response. On each emission it asks the API's cache manager
 * to invalidate the entries selected by RelaunchOperationCacheFilter, which means every operation
 * trays view key. The response content is never read, and the class is private to this file.
 */
package fr.lantabex.pulsar.comm.bapi.services.operationtraysview

import fr.lantabex.pulsar.comm.bapi.model.operationtraysview.CreateOperationsRelaunchOperationBatchV1ResponseBapi
import io.reactivex.rxjava3.functions.Consumer

private class RelaunchOperationConsumer(
    private val api: OperationTraysViewApi
): Consumer<CreateOperationsRelaunchOperationBatchV1ResponseBapi> {

    override fun accept(it: CreateOperationsRelaunchOperationBatchV1ResponseBapi) = invalidateOnRelaunch(it)


    private fun invalidateOnRelaunch(it: CreateOperationsRelaunchOperationBatchV1ResponseBapi) {
        api.cacheManager.invalidateCache(predicate = RelaunchOperationCacheFilter)
    }
}
