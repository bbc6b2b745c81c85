/*
 * Koin definition that assembles a SecurPassStateRepository from three scope-resolved
 * dependencies; a missing registration for any of them makes resolution fail when this runs.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.securpass.domain.repository.SecurPassStateRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StateRepositoryFactory : (Scope, ParametersHolder) -> SecurPassStateRepository {
    override fun invoke(single: Scope, it: ParametersHolder) =
        SecurPassStateRepository(
                single.get(),
                single.get(),
                single.get()
            )
}
