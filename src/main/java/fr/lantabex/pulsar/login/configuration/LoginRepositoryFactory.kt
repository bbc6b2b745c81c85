/*
 * Builds the LoginRepository for Koin from the authenticated user API, the NotMyNumber RIA API and
 * the Pulsar configuration, all resolved from the scope; injection parameters are ignored.
 */
package fr.lantabex.pulsar.login.configuration

import fr.lantabex.pulsar.comm.bapi.services.user.AuthenticatedUserApi
import fr.lantabex.pulsar.comm.ria.services.NotMyNumberRiaApi
import fr.lantabex.pulsar.login.domain.repository.LoginRepository
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoginRepositoryFactory : (Scope, ParametersHolder) -> LoginRepository {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LoginRepository {
        // If any of these lookups finds no definition, get throws, so no partly built repository
        // can be returned.
        return LoginRepository(
            userApi = scope.get<AuthenticatedUserApi>(),
            notMyNumberRiaApi = scope.get<NotMyNumberRiaApi>(),
            configuration = scope.get<PulsarConfiguration>(),
        )
    }
}
