/*
 * Builds a new presenter for the biometric activation screen each time it is invoked. The object
 * is itself a function of a Koin Scope and a ParametersHolder, which is the shape Koin uses for a
 * definition, so it can be registered as one directly. Every dependency is looked up in the given
 * scope.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.domain.biometric.BiometricSecurPassManager
import fr.lantabex.pulsar.securpass.domain.usecase.biometric.SecurPassActivateBiometricUseCase
import fr.lantabex.pulsar.securpass.ui.biometric.activatebiometric.ActivateBiometricContract
import fr.lantabex.pulsar.securpass.ui.biometric.activatebiometric.ActivateBiometricPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ActivateBiometricPresenterFactory :
    (Scope, ParametersHolder) -> ActivateBiometricContract.Presenter {

    override fun invoke(
        viewModel: Scope,
        it: ParametersHolder
    ): ActivateBiometricContract.Presenter {
        // Dependencies are passed by position, so this order must match the presenter's
        // constructor. Each get fails if the scope has no definition for that type.
        return ActivateBiometricPresenter(
            viewModel.get<SchedulerProvider>(),
            viewModel.get<SecurPassActivateBiometricUseCase>(),
            viewModel.get<BiometricSecurPassManager>(),
            viewModel.get<TagManager>()
        )
    }
}
