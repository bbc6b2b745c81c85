/*
 * Registers the preferred-account delegate under its PreferredAccount type, building it from a
 * single dependency resolved in the scope.
 */
package fr.lantabex.pulsar.coach.configuration

import fr.lantabex.pulsar.coach.ui.common.delegate.PreferredAccount
import fr.lantabex.pulsar.coach.ui.common.delegate.PreferredAccountDelegate
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PreferredAccountDelegateDefinition : Function2<Scope, ParametersHolder, PreferredAccount> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        PreferredAccountDelegate(
            scope.get()
        )
}
