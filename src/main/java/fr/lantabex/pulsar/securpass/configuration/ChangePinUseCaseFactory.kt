/*
 * Builds a SecurPassChangePinUseCase for Koin by resolving each of its two constructor arguments
 * from the scope by inferred type; the ParametersHolder is unused.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.securpass.domain.usecase.pin.SecurPassChangePinUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChangePinUseCaseFactory : (Scope, ParametersHolder) -> SecurPassChangePinUseCase {
    override fun invoke(single: Scope, it: ParametersHolder) =
            SecurPassChangePinUseCase(
                    single.get(),
                    single.get(),
            )
}
