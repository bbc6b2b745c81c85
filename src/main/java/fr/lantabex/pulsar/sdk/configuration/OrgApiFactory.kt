/*
 * Builds an OrgApi from the Koin scope that is resolving it. It uses the cache manager and route
 * resolver found by type, plus the data source registered under the authenticatedBapiDatasource
 * qualifier.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.services.org.OrgApi
import fr.lantabex.pulsar.comm.cache.CacheManager

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class OrgApiFactory : Function2<Scope, ParametersHolder, OrgApi> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): OrgApi {
        val cacheManager: CacheManager = scope.get()
        val routeResolver: RouteResolver = scope.get()
        // This lookup uses a qualifier, so Koin's get throws if no BAPIDataSource is registered
        // under authenticatedBapiDatasource.
        val bapiDataSource: BAPIDataSource = scope.get(authenticatedBapiDatasource)
        return OrgApi(cacheManager, routeResolver, bapiDataSource)
    }

    companion object {
        /**
         * invoke keeps no state, so this instance can be reused for every resolution.
         */
        val orgApiFactory = OrgApiFactory()
    }
}
