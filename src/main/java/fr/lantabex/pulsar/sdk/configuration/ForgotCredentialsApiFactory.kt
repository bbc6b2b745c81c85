/*
 * Builds a ForgotCredentialsApi for Koin. It resolves the BAPI data source under the anonymous
 * qualifier, together with the shared cache manager and route resolver.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.services.user.ForgotCredentialsApi
import fr.lantabex.pulsar.comm.cache.CacheManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ForgotCredentialsApiFactory : (Scope, ParametersHolder) -> ForgotCredentialsApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ForgotCredentialsApi {
        // The positional arguments must follow the ForgotCredentialsApi constructor order.
        return ForgotCredentialsApi(
            scope.get<CacheManager>(),
            scope.get<RouteResolver>(),
            scope.get<BAPIDataSource>(anonymousBapiDatasource)
        )
    }
}
