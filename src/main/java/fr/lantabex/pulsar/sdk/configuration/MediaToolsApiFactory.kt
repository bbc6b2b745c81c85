/*
 * Builds a MediaToolsApi from the Koin scope that is resolving it. It gets CacheManager and
 * RouteResolver by type and the BAPIDataSource under the authenticatedBapiDatasource qualifier,
 * then hands all three to the constructor in that order.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.services.mediatools.MediaToolsApi
import fr.lantabex.pulsar.comm.cache.CacheManager

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class MediaToolsApiFactory : Function2<Scope, ParametersHolder, MediaToolsApi> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): MediaToolsApi {
        val cacheManager: CacheManager = scope.get()
        val routeResolver: RouteResolver = scope.get()
        // Looked up by qualifier; if nothing is registered under authenticatedBapiDatasource, Koin
        // throws here.
        val bapiDataSource: BAPIDataSource = scope.get(authenticatedBapiDatasource)
        return MediaToolsApi(cacheManager, routeResolver, bapiDataSource)
    }

    companion object {
        /**
         * A single instance is enough, since invoke uses nothing but its arguments.
         */
        val mediaToolsApiFactory = MediaToolsApiFactory()
    }
}
