/*
 * Builds the onboarding step manager for Koin, taking its three collaborators from the scope that
 * requests it.
 */
package fr.lantabex.pulsar.login.configuration

import fr.lantabex.pulsar.login.domain.onboarding.PulsarOnBoardingStepManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/*** Definition for Onboarding.*/
internal object PulsarOnBoardingStepManagerDefinition : Function2<Scope, ParametersHolder, PulsarOnBoardingStepManager> {
    /**
     * Each get() resolves the step manager's constructor parameter type at that position. If any
     * of them has no definition, Koin throws when the manager is first requested.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PulsarOnBoardingStepManager =
        PulsarOnBoardingStepManager(
            scope.get(),
            scope.get(),
            scope.get()
        )
}
