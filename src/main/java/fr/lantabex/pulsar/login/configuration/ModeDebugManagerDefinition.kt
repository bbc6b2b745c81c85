/*
 * Koin definition for the debug mode manager, built from three dependencies resolved from the
 * scope.
 */
package fr.lantabex.pulsar.login.configuration

import fr.lantabex.pulsar.login.ui.home.assistance.modedebug.ModeDebugManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Definitions for the Debug mode.*/
internal object ModeDebugManagerDefinition : Function2<Scope, ParametersHolder, ModeDebugManager> {
    /**
     * Nothing is read from the parameters holder and every argument comes from the scope, so
     * values a caller passes when requesting the manager are ignored.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ModeDebugManager =
        ModeDebugManager(
            scope.get(),
            scope.get(),
            scope.get()
        )
}
