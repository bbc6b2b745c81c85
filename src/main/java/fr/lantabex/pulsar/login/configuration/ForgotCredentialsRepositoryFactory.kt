/*
 * Builds a ForgotCredentialsRepository for Koin from two API clients resolved from the scope;
 * injection parameters are ignored.
 */
package fr.lantabex.pulsar.login.configuration

import fr.lantabex.pulsar.comm.bapi.services.user.AuthenticatedUserApi
import fr.lantabex.pulsar.comm.bapi.services.user.ForgotCredentialsApi
import fr.lantabex.pulsar.login.domain.repository.ForgotCredentialsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ForgotCredentialsRepositoryFactory : (Scope, ParametersHolder) -> ForgotCredentialsRepository {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ForgotCredentialsRepository {
        // Both APIs are looked up without a qualifier, so each needs a matching definition
        // reachable from this scope. If one is missing, get throws and no repository is created.
        return ForgotCredentialsRepository(
            forgotCredentialsApi = scope.get<ForgotCredentialsApi>(),
            authenticatedUserApi = scope.get<AuthenticatedUserApi>(),
        )
    }
}
