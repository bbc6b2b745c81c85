/*
 * Builds CardOnBoardingUseCase from the configuration and the user display features DAO in the
 * scope. ECBOnBoardingDefinition passes the same two dependencies to ECBOnBoarding.
 */
package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.cards.domain.onboarding.steps.CardOnBoardingUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CardOnBoardingUseCaseDefinition : Function2<Scope, ParametersHolder, CardOnBoardingUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CardOnBoardingUseCase =
            CardOnBoardingUseCase(
                    configuration = p1.get(),
                    userDisplayFeaturesDao = p1.get()
            )
}
