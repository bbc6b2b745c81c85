/*
 * Builds a PersonApi from the Koin scope that is resolving it. It gets CacheManager and
 * RouteResolver by type and the BAPIDataSource under the authenticatedBapiDatasource qualifier, in
 * the order the constructor expects.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.services.person.PersonApi
import fr.lantabex.pulsar.comm.cache.CacheManager

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class PersonApiFactory : Function2<Scope, ParametersHolder, PersonApi> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): PersonApi {
        val cacheManager: CacheManager = scope.get()
        val routeResolver: RouteResolver = scope.get()
        // This lookup uses a qualifier: with no BAPIDataSource registered under
        // authenticatedBapiDatasource, Koin throws and no PersonApi is built.
        val bapiDataSource: BAPIDataSource = scope.get(authenticatedBapiDatasource)
        return PersonApi(cacheManager, routeResolver, bapiDataSource)
    }

    companion object {
        /**
         * invoke depends only on its arguments, so one instance serves every resolution.
         */
        val personApiFactory = PersonApiFactory()
    }
}
