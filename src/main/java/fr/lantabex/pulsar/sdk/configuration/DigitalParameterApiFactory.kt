/*
 * Builds a DigitalParameterApi for Koin. Unlike the card factory, it resolves the BAPI data source
 * under the anonymous qualifier.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.services.digitalparameters.DigitalParameterApi
import fr.lantabex.pulsar.comm.cache.CacheManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DigitalParameterApiFactory : (Scope, ParametersHolder) -> DigitalParameterApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DigitalParameterApi {
        // If no BAPIDataSource was declared under that qualifier, the qualified get throws during
        // resolution.
        return DigitalParameterApi(
            scope.get<CacheManager>(),
            scope.get<RouteResolver>(),
            scope.get<BAPIDataSource>(anonymousBapiDatasource)
        )
    }
}
