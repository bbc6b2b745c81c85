/*
 * Builds the interstitial onboarding step for Koin from two dependencies held in the scope.
 */
package fr.lantabex.pulsar.login.configuration

import fr.lantabex.pulsar.login.domain.onboarding.steps.InterstitialOnBoarding
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Definition for interstitial onboarding step. */
internal object InterstitialOnBoardingDefinition : Function2<Scope, ParametersHolder, InterstitialOnBoarding> {
    /**
     * Whether one instance is shared or a new one is built per request depends on how this
     * function is registered, not on the function itself.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): InterstitialOnBoarding =
        InterstitialOnBoarding(
            scope.get(),
            scope.get()
        )
}
