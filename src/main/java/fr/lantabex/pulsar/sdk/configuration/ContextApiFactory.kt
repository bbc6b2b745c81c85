/*
 * Builds a ContextApi from the Koin scope that is resolving it. It uses the cache manager and
 * route resolver found by type, plus the BAPIDataSource registered under
 * authenticatedBapiDatasource.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.services.context.ContextApi
import fr.lantabex.pulsar.comm.cache.CacheManager

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ContextApiFactory : Function2<Scope, ParametersHolder, ContextApi> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ContextApi {
        val cacheManager: CacheManager = scope.get()
        val routeResolver: RouteResolver = scope.get()
        // This lookup uses the qualifier, not the type alone, so a missing qualified definition
        // makes get throw.
        val bapiDataSource: BAPIDataSource = scope.get(authenticatedBapiDatasource)
        return ContextApi(cacheManager, routeResolver, bapiDataSource)
    }

    companion object {
        /**
         * One shared instance is enough because invoke keeps no state between calls.
         */
        val contextApiFactory = ContextApiFactory()
    }
}
