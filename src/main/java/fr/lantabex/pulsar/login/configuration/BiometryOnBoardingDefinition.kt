/*
 * Supplies Koin with a builder for the biometry onboarding step, pulling its three collaborators
 * from the current scope.
 */
package fr.lantabex.pulsar.login.configuration

import fr.lantabex.pulsar.login.domain.onboarding.steps.BiometryOnBoarding
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/*** Definition for biometry onboarding step.*/
internal object BiometryOnBoardingDefinition : Function2<Scope, ParametersHolder, BiometryOnBoarding> {
    /**
     * Every get() infers the requested type from the constructor parameter in that position, so
     * adding a parameter to the step means adding a matching get() here.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): BiometryOnBoarding =
        BiometryOnBoarding(
            scope.get(),
            scope.get(),
            scope.get()
        )
}
