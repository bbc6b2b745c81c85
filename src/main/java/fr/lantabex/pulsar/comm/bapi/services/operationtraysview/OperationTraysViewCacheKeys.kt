/*
 * Groups the operation trays view cache keys under one sealed interface, so a when over them is
 * exhaustive; each key is a data class compared by the parameters object it wraps.
 */
package fr.lantabex.pulsar.comm.bapi.services.operationtraysview

import fr.lantabex.pulsar.comm.bapi.model.operationtraysview.OperationTraysViewValidationParameters
import fr.lantabex.pulsar.comm.bapi.model.operationtraysview.ReadDecisionOperationTraysViewParameters
import fr.lantabex.pulsar.comm.cache.CachedResourceKey

sealed interface OperationTraysViewCacheKeys : CachedResourceKey {
    data class OperationsValidation(
        val parameter: OperationTraysViewValidationParameters
    ) : OperationTraysViewCacheKeys

    data class OrderList(
        val parameters: ReadDecisionOperationTraysViewParameters
    ) : OperationTraysViewCacheKeys
}
