/*
 * Assembles a SecurPassLoggedUserController for Koin from the session manager, the SecurPass and
 * user parameter DAOs, and the PulsarConfiguration, all resolved from the scope. Parameters
 * supplied at injection time are ignored.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.sdk.authentication.datasource.SessionManager
import fr.lantabex.pulsar.sdk.authentication.securpass.dao.SecurPassDao
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.dao.UserParameterDao
import fr.lantabex.pulsar.securpass.domain.connection.SecurPassLoggedUserController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SecurPassLoggedUserControllerFactory :
    Function2<Scope, ParametersHolder, SecurPassLoggedUserController> {

    /**
     * Each of the four dependencies must be bound in the scope; a missing one makes resolution
     * throw.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SecurPassLoggedUserController =
        SecurPassLoggedUserController(
            scope.get<SessionManager>(),
            scope.get<SecurPassDao>(),
            scope.get<UserParameterDao>(),
            scope.get<PulsarConfiguration>()
        )
}
