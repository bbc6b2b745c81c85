/*
 * Builds a ContractApi from the Koin scope that is resolving it. It uses the cache manager and
 * route resolver found by type, and the data source found under the authenticatedBapiDatasource
 * qualifier.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.services.contract.ContractApi
import fr.lantabex.pulsar.comm.cache.CacheManager

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ContractApiFactory : Function2<Scope, ParametersHolder, ContractApi> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ContractApi {
        val cacheManager: CacheManager = scope.get()
        val routeResolver: RouteResolver = scope.get()
        // If no BAPIDataSource is registered under this qualifier, Koin throws here and
        // ContractApi is never built.
        val bapiDataSource: BAPIDataSource = scope.get(authenticatedBapiDatasource)
        return ContractApi(cacheManager, routeResolver, bapiDataSource)
    }

    companion object {
        /**
         * invoke reads only its arguments, so this single instance can be reused for every
         * resolution.
         */
        val contractApiFactory = ContractApiFactory()
    }
}
