/*
 * Builds an ExtendedServiceApi from the Koin scope that is resolving it. It gets CacheManager and
 * RouteResolver by type and the BAPIDataSource under the authenticatedBapiDatasource qualifier,
 * then passes them to the constructor in that order.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.services.extendedservice.ExtendedServiceApi
import fr.lantabex.pulsar.comm.cache.CacheManager

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ExtendedServiceApiFactory : Function2<Scope, ParametersHolder, ExtendedServiceApi> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ExtendedServiceApi {
        val cacheManager: CacheManager = scope.get()
        val routeResolver: RouteResolver = scope.get()
        // Koin's get throws if nothing is registered under this qualifier, so the API is never
        // built without this data source.
        val bapiDataSource: BAPIDataSource = scope.get(authenticatedBapiDatasource)
        return ExtendedServiceApi(cacheManager, routeResolver, bapiDataSource)
    }

    companion object {
        /**
         * invoke keeps no state, so every resolution can share this one instance.
         */
        val extendedServiceApiFactory = ExtendedServiceApiFactory()
    }
}
