/*
 * Koin definition building a SecurPassValidationRepository from two dependencies resolved in the
 * scope by their parameter types; the ParametersHolder is never read.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.securpass.domain.repository.SecurPassValidationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ValidationRepositoryFactory : (Scope, ParametersHolder) -> SecurPassValidationRepository {
    override fun invoke(single: Scope, it: ParametersHolder) =
        SecurPassValidationRepository(
            single.get(),
            single.get()
        )
}
