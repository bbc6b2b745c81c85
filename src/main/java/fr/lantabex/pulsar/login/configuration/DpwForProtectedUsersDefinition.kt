/*
 * Creates the use case for protected users, built from the user repository and the configuration,
 * both taken from the Koin scope.
 */
package fr.lantabex.pulsar.login.configuration

import fr.lantabex.pulsar.login.ui.onboarding.DpwForProtectedUsersUseCase
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.repository.user.UserBapiRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DpwForProtectedUsersDefinition : (Scope, ParametersHolder) -> DpwForProtectedUsersUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DpwForProtectedUsersUseCase {
        // A new use case object is constructed on every invoke.
        return DpwForProtectedUsersUseCase(
            scope.get<UserBapiRepository>(),
            scope.get<PulsarConfiguration>()
        )
    }
}
