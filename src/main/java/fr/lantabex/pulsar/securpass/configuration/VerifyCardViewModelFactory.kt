/*
 * Builds the card-verification view model from the Koin scope. It has the same function shape as
 * the presenter factories, but it returns a view model that takes a DispatcherProvider instead of
 * a SchedulerProvider.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.utils.image.ImageLoader
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.securpass.domain.usecase.enrolment.SecurPassEnrolmentUseCase
import fr.lantabex.pulsar.securpass.domain.usecase.state.SecurPassStateUseCase
import fr.lantabex.pulsar.securpass.ui.card.VerifyCardViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VerifyCardViewModelFactory :  (Scope, ParametersHolder) -> VerifyCardViewModel {

    override fun invoke(
        viewModel: Scope,
        it: ParametersHolder
    ): VerifyCardViewModel {
        // All six dependencies come from the scope, in constructor order. The enrolment and state
        // use cases are the same types that the OTP SMS and settings factories request.
        return VerifyCardViewModel(
            viewModel.get<DispatcherProvider>(),
            viewModel.get<SecurPassEnrolmentUseCase>(),
            viewModel.get<ImageLoader>(),
            viewModel.get<TagManager>(),
            viewModel.get<PulsarConfiguration>(),
            viewModel.get<SecurPassStateUseCase>()
        )
    }
}
