/*
 * Builds a ReviewConfirmationInterstitialViewModel as a Koin definition. It resolves six services
 * from the scope, among them both ProfileUseCase and LegalEntityUseCase, and reads one Boolean
 * flag that the caller passes first.
 */
package fr.lantabex.pulsar.profile.configuration

import fr.lantabex.pulsar.profile.domain.usecase.LegalEntityUseCase
import fr.lantabex.pulsar.profile.domain.usecase.ProfileUseCase
import fr.lantabex.pulsar.profile.ui.interstitial.review.v2.confirmation.ReviewConfirmationInterstitialViewModel
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.interstitial.InterstitialManager
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ReviewConfirmationViewModelDefinition :
    Function2<Scope, ParametersHolder, ReviewConfirmationInterstitialViewModel> {

    companion object {
        val instance = ReviewConfirmationViewModelDefinition()
    }

    override fun invoke(viewModel: Scope, params: ParametersHolder): ReviewConfirmationInterstitialViewModel {
        // The flag is positional and unnamed at the call site, so the caller must pass true or
        // false first. Omitting it makes Koin fail the resolution rather than default to false.
        val isPrimaryOption = params.elementAt<Boolean>(0, Boolean::class)
        return ReviewConfirmationInterstitialViewModel(
            viewModel.get<DispatcherProvider>(),
            viewModel.get<PulsarConfiguration>(),
            viewModel.get<ProfileUseCase>(),
            viewModel.get<TagManager>(),
            viewModel.get<LegalEntityUseCase>(),
            viewModel.get<InterstitialManager>(),
            isPrimaryOption
        )
    }
}
