/*
 * Builds a RevolvingCreditApi from the Koin scope that is resolving it. It uses the cache manager
 * and route resolver found by type, and the data source found under the
 * authenticatedBapiDatasource qualifier, passed to the constructor in that order.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.services.revolvingcredit.RevolvingCreditApi
import fr.lantabex.pulsar.comm.cache.CacheManager

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class RevolvingCreditApiFactory : Function2<Scope, ParametersHolder, RevolvingCreditApi> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): RevolvingCreditApi {
        val cacheManager: CacheManager = scope.get()
        val routeResolver: RouteResolver = scope.get()
        // Koin's get throws if no BAPIDataSource is registered under this qualifier, so
        // construction fails instead of falling back to an unqualified one.
        val bapiDataSource: BAPIDataSource = scope.get(authenticatedBapiDatasource)
        return RevolvingCreditApi(cacheManager, routeResolver, bapiDataSource)
    }

    companion object {
        /**
         * invoke holds no state between calls, so this single instance can be reused for all
         * resolutions.
         */
        val revolvingCreditApiFactory = RevolvingCreditApiFactory()
    }
}
