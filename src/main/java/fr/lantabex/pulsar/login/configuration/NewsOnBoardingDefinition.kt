/*
 * Creates the news onboarding step, combining the scheduler provider, the configuration and the
 * promo use case taken from the Koin scope.
 */
package fr.lantabex.pulsar.login.configuration

import fr.lantabex.pulsar.login.domain.onboarding.steps.NewsOnBoarding
import fr.lantabex.pulsar.promo.domain.usecase.PromoUseCase
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NewsOnBoardingDefinition : (Scope, ParametersHolder) -> NewsOnBoarding {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NewsOnBoarding {
        // Each invoke returns a freshly constructed step, and the arguments are passed in
        // constructor order.
        return NewsOnBoarding(
            scope.get<SchedulerProvider>(),
            scope.get<PulsarConfiguration>(),
            scope.get<PromoUseCase>()
        )
    }
}
