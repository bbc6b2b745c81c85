/*
 * Builds the biometric onboarding presenter for a Koin scope. The object has the
 * Scope.(ParametersHolder) -> T shape that Koin uses for definitions, and each call constructs a
 * new presenter from four dependencies resolved by type in the given scope.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.sdk.domain.securpass.OnBoardingSecurPass
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.domain.biometric.BiometricSecurPassManager
import fr.lantabex.pulsar.securpass.domain.usecase.state.SecurPassStateUseCase
import fr.lantabex.pulsar.securpass.ui.biometric.reset.BiometricOnBoardingContract
import fr.lantabex.pulsar.securpass.ui.biometric.reset.BiometricOnBoardingPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * If any dependency has no definition in the scope, scope.get throws, so construction fails and no
 * presenter is returned.
 */
internal object BiometricOnBoardingPresenterFactory : Function2<Scope, ParametersHolder, BiometricOnBoardingContract.Presenter> {
    /**
     * No caller parameters are read. The OnBoardingSecurPass instance is looked up by that type
     * and passed to the presenter as onBoardingSecurPass.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        BiometricOnBoardingPresenter(
            scheduler = scope.get<SchedulerProvider>(),
            onBoardingSecurPass = scope.get<OnBoardingSecurPass>(),
            biometricManager = scope.get<BiometricSecurPassManager>(),
            securPassStateUseCase = scope.get<SecurPassStateUseCase>()
        )
}
