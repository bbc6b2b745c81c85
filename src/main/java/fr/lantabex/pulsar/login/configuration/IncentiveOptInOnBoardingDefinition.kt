/*
 * Builds the incentive opt-in onboarding step from the configuration, date manager, user
 * preferences wrapper, permission checker and build-version helper. All five are resolved from the
 * Koin scope on each call and passed to the constructor by position.
 */
package fr.lantabex.pulsar.login.configuration

import fr.lantabex.pulsar.login.domain.onboarding.steps.IncentiveOptInOnBoarding
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.controller.AndroidUserPreferencesWrapper
import fr.lantabex.pulsar.sdk.ui.utils.permissions.PermissionChecker
import fr.lantabex.pulsar.sdk.utils.buildversion.AndroidBuildVersion
import fr.lantabex.pulsar.sdk.utils.date.DateManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IncentiveOptInOnBoardingDefinition : (Scope, ParametersHolder) -> IncentiveOptInOnBoarding {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IncentiveOptInOnBoarding {
        // A new step object is created on every invoke; the shown code decides nothing about
        // whether the injected dependencies are shared.
        return IncentiveOptInOnBoarding(
            scope.get<PulsarConfiguration>(),
            scope.get<DateManager>(),
            scope.get<AndroidUserPreferencesWrapper>(),
            scope.get<PermissionChecker>(),
            scope.get<AndroidBuildVersion>()
        )
    }
}
