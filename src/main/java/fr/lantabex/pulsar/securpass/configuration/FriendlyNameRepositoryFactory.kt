/*
 * Provides Koin with a SecurPassFriendlyNameRepository built around its single dependency fetched
 * from the scope; the ParametersHolder argument goes unused.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.securpass.domain.repository.SecurPassFriendlyNameRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FriendlyNameRepositoryFactory : (Scope, ParametersHolder) -> SecurPassFriendlyNameRepository {
    override fun invoke(single: Scope, it: ParametersHolder) =
            SecurPassFriendlyNameRepository(single.get())
}
