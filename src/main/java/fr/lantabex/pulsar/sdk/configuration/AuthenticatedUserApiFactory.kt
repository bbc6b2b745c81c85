/*
 * Builds an AuthenticatedUserApi from the Koin scope that is resolving it. It resolves four
 * dependencies: CacheManager, DiskCacheManager and RouteResolver by type, and the BAPIDataSource
 * under the authenticatedBapiDatasource qualifier. They are passed to the constructor in that
 * order.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.services.user.AuthenticatedUserApi
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.cache.DiskCacheManager

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The Function2<Scope, ParametersHolder, T> signature is the shape of a Koin definition, so an
 * instance can stand in for a definition lambda.
 */
internal class AuthenticatedUserApiFactory : Function2<Scope, ParametersHolder, AuthenticatedUserApi> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): AuthenticatedUserApi {
        val cacheManager: CacheManager = scope.get()
        // DiskCacheManager is resolved as its own type, separately from CacheManager, and the
        // constructor takes both.
        val diskCacheManager: DiskCacheManager = scope.get()
        val routeResolver: RouteResolver = scope.get()
        // Koin's get throws if no BAPIDataSource is registered under this qualifier.
        val bapiDataSource: BAPIDataSource = scope.get(authenticatedBapiDatasource)
        return AuthenticatedUserApi(cacheManager, diskCacheManager, routeResolver, bapiDataSource)
    }

    companion object {
        val authenticatedUserApiFactory = AuthenticatedUserApiFactory()
    }
}
