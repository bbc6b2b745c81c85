/*
 * Koin definition that creates the login performance controller with one dependency taken from the
 * scope.
 */
package fr.lantabex.pulsar.login.configuration

import fr.lantabex.pulsar.login.domain.login.LoginPerformanceController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/*** Definition for the login performance controller.*/
internal object LoginPerformanceControllerDefinition : Function2<Scope, ParametersHolder, LoginPerformanceController> {
    /**
     * Resolution happens at call time, so the dependency's own definition must be loaded into Koin
     * before the controller is first requested.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LoginPerformanceController =
        LoginPerformanceController(
            scope.get()
        )
}
