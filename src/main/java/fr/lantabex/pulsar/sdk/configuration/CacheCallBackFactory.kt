/*
 * Publishes a CacheCallBack supplied at construction through the root scope, with SINGLE mode.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.comm.cache.CacheCallBack
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CacheCallBackFactory(private val cacheCallBack: CacheCallBack) :
    RootScopeProvider<CacheCallBack>(SINGLE) {
    /**
     * Returns the stored instance unchanged, so consumers receive exactly the object passed to the
     * constructor.
     */
    override val definition: Scope.(parametersHolder: ParametersHolder) -> CacheCallBack = {
        cacheCallBack
    }
}
