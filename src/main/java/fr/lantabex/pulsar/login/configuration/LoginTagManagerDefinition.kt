/*
 * Builds the login analytics tag manager, wiring in four collaborators that Koin looks up by type.
 */
package fr.lantabex.pulsar.login.configuration

import fr.lantabex.pulsar.login.ui.login.LoginTagManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/*** Definition for the login tag Analytics.*/
internal object LoginTagManagerDefinition : Function2<Scope, ParametersHolder, LoginTagManager> {
    /**
     * If any of the four lookups fails, construction stops with a Koin exception, so all four
     * dependency types need definitions visible from this scope.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LoginTagManager =
        LoginTagManager(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
