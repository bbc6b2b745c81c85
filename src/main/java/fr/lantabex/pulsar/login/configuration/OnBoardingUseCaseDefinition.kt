/*
 * Defines how Koin builds the onboarding use case from one dependency.
 */
package fr.lantabex.pulsar.login.configuration

import fr.lantabex.pulsar.login.domain.onboarding.OnBoardingUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/*** Definition for the onboarding use case.*/
internal object OnBoardingUseCaseDefinition : Function2<Scope, ParametersHolder, OnBoardingUseCase> {
    /**
     * The dependency is looked up each time this function runs, not when the module is declared.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): OnBoardingUseCase =
        OnBoardingUseCase(
            scope.get()
        )
}
