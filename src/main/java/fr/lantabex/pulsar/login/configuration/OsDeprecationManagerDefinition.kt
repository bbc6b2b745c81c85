/*
 * Koin definition for the OS deprecation manager, a type from the SDK package, built here with two
 * dependencies from the scope.
 */
package fr.lantabex.pulsar.login.configuration

import fr.lantabex.pulsar.sdk.domain.OsDeprecationManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/*** Definition for the OS deprecation manager.*/
internal object OsDeprecationManagerDefinition : Function2<Scope, ParametersHolder, OsDeprecationManager> {
    /**
     * Both arguments are matched by constructor parameter type, so the SDK constructor's order
     * decides what each get() returns.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): OsDeprecationManager =
        OsDeprecationManager(
            scope.get(),
            scope.get()
        )
}
