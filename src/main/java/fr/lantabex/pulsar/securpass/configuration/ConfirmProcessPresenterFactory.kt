/*
 * Chooses and builds a confirm-change presenter from a ConfirmProcessType that the caller passes
 * in. The type comes from the Koin parameters, and a when then picks either the PIN-change
 * presenter or the biometric-activation presenter, whose remaining dependencies come from the
 * scope.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.sdk.domain.securpass.OnBoardingSecurPass
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.domain.usecase.state.SecurPassStateUseCase
import fr.lantabex.pulsar.securpass.ui.success.changeprocess.ConfirmActivateBiometricProcessPresenter
import fr.lantabex.pulsar.securpass.ui.success.changeprocess.ConfirmChangePinProcessPresenter
import fr.lantabex.pulsar.securpass.ui.success.changeprocess.ConfirmChangeProcessContract
import fr.lantabex.pulsar.securpass.ui.success.type.ConfirmProcessType
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConfirmProcessPresenterFactory : Function2<Scope, ParametersHolder, ConfirmChangeProcessContract.Presenter> {
    override fun invoke(scope: Scope, holder: ParametersHolder): ConfirmChangeProcessContract.Presenter {
        // Destructuring reads the first parameter as a ConfirmProcessType, so callers must pass
        // that value first.
        val (confirmProcessType: ConfirmProcessType) = holder
        // Only CHANGE_PIN gets the PIN presenter, which needs just the scheduler and tag manager;
        // every other value takes the else branch, which also needs the state use case and
        // OnBoardingSecurPass to be resolvable.
        return when (confirmProcessType) {
            ConfirmProcessType.CHANGE_PIN ->
                ConfirmChangePinProcessPresenter(
                    scheduler = scope.get<SchedulerProvider>(),
                    tagManager = scope.get<TagManager>()
                )
            else ->
                ConfirmActivateBiometricProcessPresenter(
                    scheduler = scope.get<SchedulerProvider>(),
                    securPassStateUseCase = scope.get<SecurPassStateUseCase>(),
                    onBoardingUseCase = scope.get<OnBoardingSecurPass>(),
                    tagManager = scope.get<TagManager>()
                )
        }
    }
}
