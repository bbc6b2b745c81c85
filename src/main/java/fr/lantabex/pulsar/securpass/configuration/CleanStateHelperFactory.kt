/*
 * Koin factory function producing a SecurPassCleanStateHelper from three dependencies resolved
 * from the scope by constructor parameter type; passed parameters are ignored.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.securpass.domain.repository.SecurPassCleanStateHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CleanStateHelperFactory : (Scope, ParametersHolder) -> SecurPassCleanStateHelper {
    override fun invoke(single: Scope, it: ParametersHolder) = SecurPassCleanStateHelper(
        single.get(),
        single.get(),
        single.get()
    )
}
