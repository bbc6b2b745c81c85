/*
 * Builds a new SecurPassStateUseCase on each invoke, passing its one dependency resolved from the
 * Koin scope; supplied parameters are ignored.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.securpass.domain.usecase.state.SecurPassStateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StateUseCaseFactory : (Scope, ParametersHolder) -> SecurPassStateUseCase {
    override fun invoke(single: Scope, it: ParametersHolder) =
            SecurPassStateUseCase(
                    single.get(),
            )
}
