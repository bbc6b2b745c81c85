/*
 * Builds the SecurPass onboarding step for Koin, the definition with the most SecurPass-specific
 * dependencies in this package. Each call resolves eight values by type from the scope: the
 * notification activation manager, the transfer/reinstall manager, the configuration, state and
 * enrolment use cases, the repository, the scheduler and the cancelation delegate. It then
 * constructs the step with them.
 */
package fr.lantabex.pulsar.login.configuration

import fr.lantabex.pulsar.login.domain.onboarding.steps.SecurPassOnBoarding
import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassRepository
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.securpass.notification.SecurPassNotificationActivationManager
import fr.lantabex.pulsar.sdk.domain.securpass.transferreinstall.SecurPassOnBoardingTransferReinstallManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.domain.usecase.enrolment.SecurPassEnrolmentUseCase
import fr.lantabex.pulsar.securpass.domain.usecase.model.SecurPassCancelationDelegate
import fr.lantabex.pulsar.securpass.domain.usecase.state.SecurPassStateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SecurPassOnBoardingDefinition : (Scope, ParametersHolder) -> SecurPassOnBoarding {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SecurPassOnBoarding {
        // Arguments are evaluated left to right in constructor order. SecurPassCancelationDelegate
        // must also have a definition reachable from this scope, or Koin throws before the step
        // exists.
        return SecurPassOnBoarding(
            scope.get<SecurPassNotificationActivationManager>(),
            scope.get<SecurPassOnBoardingTransferReinstallManager>(),
            scope.get<PulsarConfiguration>(),
            scope.get<SecurPassStateUseCase>(),
            scope.get<SecurPassRepository>(),
            scope.get<SecurPassEnrolmentUseCase>(),
            scope.get<SchedulerProvider>(),
            scope.get<SecurPassCancelationDelegate>()
        )
    }
}
