/*
 * Builds an AccountSelectionRepository for Koin with no dependencies; the scope and parameters
 * only fit the definition signature and are ignored.
 */
package fr.lantabex.pulsar.login.configuration

import fr.lantabex.pulsar.login.ui.quickbalance.augmented.AccountSelectionRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AccountSelectionRepositoryFactory : (Scope, ParametersHolder) -> AccountSelectionRepository {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AccountSelectionRepository {
        return AccountSelectionRepository()
    }
}
