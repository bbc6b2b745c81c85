/*
 * Posts a context to the data source and returns the parsed response as a Single. The path comes
 * from the router, and unlike the synthesis lookups the result is not passed through andCache.
 */
package fr.lantabex.pulsar.comm.bapi.services.context

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.model.context.ContextBapi
import fr.lantabex.pulsar.comm.bapi.model.context.ContextResponseBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.cache.CacheManager
import io.reactivex.rxjava3.core.Single

class ContextApi(
    cacheManager: CacheManager,
    router: RouteResolver,
    dataSource: BAPIDataSource
) : ApiFacade<HalResource>(cacheManager, router, dataSource) {

    /**
     * Sends context as the request body to the resolved CONTEXTS path, with empty lists for the
     * last two arguments.
     */
    fun postContext(context: ContextBapi): Single<ContextResponseBapi> {
        return dataSource.postResource(
            router.resolve(ContextRoutes.CONTEXTS),
            object : TypeReference<ContextResponseBapi>() {},
            context,
            emptyList(),
            emptyList()
        )
    }
}
