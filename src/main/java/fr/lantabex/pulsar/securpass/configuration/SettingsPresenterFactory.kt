/*
 * Builds a new settings presenter, the widest set of dependencies among the presenter factories
 * here. It combines state, biometric and close use cases with the configuration and analytics, all
 * taken from the given scope.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.domain.biometric.BiometricSecurPassManager
import fr.lantabex.pulsar.securpass.domain.usecase.SecurPassCloseUseCase
import fr.lantabex.pulsar.securpass.domain.usecase.state.SecurPassStateUseCase
import fr.lantabex.pulsar.securpass.ui.settings.SecurPassSettingsContract
import fr.lantabex.pulsar.securpass.ui.settings.SecurPassSettingsPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingsPresenterFactory : (Scope, ParametersHolder) -> SecurPassSettingsContract.Presenter {

    override fun invoke(
        viewModel: Scope,
        it: ParametersHolder
    ): SecurPassSettingsContract.Presenter {
        // Six positional arguments must match the constructor order. Reordering two that share a
        // type would still compile, so check the constructor when changing this list.
        return SecurPassSettingsPresenter(
            viewModel.get<SchedulerProvider>(),
            viewModel.get<SecurPassStateUseCase>(),
            viewModel.get<BiometricSecurPassManager>(),
            viewModel.get<SecurPassCloseUseCase>(),
            viewModel.get<PulsarConfiguration>(),
            viewModel.get<TagManager>()
        )
    }
}
