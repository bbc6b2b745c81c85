/*
 * Creates an UpdateFriendlyNameUseCase for Koin, resolving its four constructor dependencies from
 * the scope in declaration order.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.securpass.domain.usecase.friendlyname.UpdateFriendlyNameUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdateFriendlyNameUseCaseFactory : (Scope, ParametersHolder) -> UpdateFriendlyNameUseCase {
    /**
     * Parameters sharing a type would get the same unqualified binding.
     */
    override fun invoke(single: Scope, it: ParametersHolder) =
            UpdateFriendlyNameUseCase(
                    single.get(),
                    single.get(),
                    single.get(),
                    single.get(),
            )
}
