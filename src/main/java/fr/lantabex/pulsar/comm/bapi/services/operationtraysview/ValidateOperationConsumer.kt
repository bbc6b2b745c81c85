/*
 * RxJava consumer for a validate batch response. On each emission it asks the API's cache manager
 * to invalidate the entries selected by ValidateOperationCacheFilter, which means every operation
 * trays view key. The response content is never read, and the class is private to this file.
 */
package fr.lantabex.pulsar.comm.bapi.services.operationtraysview

import fr.lantabex.pulsar.comm.bapi.model.operationtraysview.CreateOperationsValidateOperationBatchV1ResponseBapi
import io.reactivex.rxjava3.functions.Consumer

private class ValidateOperationConsumer(
    private val api: OperationTraysViewApi
): Consumer<CreateOperationsValidateOperationBatchV1ResponseBapi> {

    override fun accept(it: CreateOperationsValidateOperationBatchV1ResponseBapi) = invalidateOnValidate(it)

    private fun invalidateOnValidate(it: CreateOperationsValidateOperationBatchV1ResponseBapi) {
        api.cacheManager.invalidateCache(predicate = ValidateOperationCacheFilter)
    }
}
