/*
 * Builds an OrganisationApi for Koin from the scope's cache manager, route resolver and Meniga
 * data source.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.meniga.MenigaDataSource
import fr.lantabex.pulsar.comm.meniga.services.OrganisationApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OrganisationApiFactory : (Scope, ParametersHolder) -> OrganisationApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OrganisationApi {
        // Each scope.get throws if its type has no definition, so all three dependencies must be
        // declared before this runs.
        return OrganisationApi(
            scope.get<CacheManager>(),
            scope.get<RouteResolver>(),
            scope.get<MenigaDataSource>()
        )
    }
}
