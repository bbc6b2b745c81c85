/*
 * Builds an InterstitialApi from the Koin scope that is resolving it. It gets CacheManager and
 * RouteResolver by type, takes the BAPIDataSource registered under authenticatedBapiDatasource,
 * and passes them to the constructor in that order.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.services.interstitial.InterstitialApi
import fr.lantabex.pulsar.comm.cache.CacheManager

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class InterstitialApiFactory : Function2<Scope, ParametersHolder, InterstitialApi> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): InterstitialApi {
        val cacheManager: CacheManager = scope.get()
        val routeResolver: RouteResolver = scope.get()
        // This lookup uses a qualifier, so a missing qualified BAPIDataSource makes Koin throw
        // before InterstitialApi is built.
        val bapiDataSource: BAPIDataSource = scope.get(authenticatedBapiDatasource)
        return InterstitialApi(cacheManager, routeResolver, bapiDataSource)
    }

    companion object {
        /**
         * invoke reads only its arguments, so one instance can serve all resolutions.
         */
        val interstitialApiFactory = InterstitialApiFactory()
    }
}
