/*
 * Gives Koin an ECBOnBoarding step built from the configuration and the user display features DAO
 * in the scope. Injection parameters are not used.
 */
package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.cards.domain.onboarding.steps.ECBOnBoarding
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ECBOnBoardingDefinition :
        Function2<Scope, ParametersHolder, ECBOnBoarding> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ECBOnBoarding =
            ECBOnBoarding(
                    configuration = p1.get(),
                    userDisplayFeaturesDao = p1.get()
            )
}
