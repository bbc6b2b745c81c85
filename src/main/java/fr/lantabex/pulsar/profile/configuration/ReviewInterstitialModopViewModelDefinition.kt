/*
 * Builds a ReviewInterstitialModopViewModel as a Koin definition from a dispatcher provider, the
 * interstitial manager and one String parameter. It is the smallest definition here, needing
 * neither configuration nor analytics.
 */
package fr.lantabex.pulsar.profile.configuration

import fr.lantabex.pulsar.profile.ui.interstitial.review.v2.modop.ReviewInterstitialModopViewModel
import fr.lantabex.pulsar.sdk.domain.interstitial.InterstitialManager
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ReviewInterstitialModopViewModelDefinition : Function2<Scope, ParametersHolder, ReviewInterstitialModopViewModel> {

    companion object {
        val instance = ReviewInterstitialModopViewModelDefinition()
    }

    override fun invoke(
        viewModel: Scope,
        params: ParametersHolder
    ): ReviewInterstitialModopViewModel {
        // The String at index 0 is passed to the view model unchanged; this definition does not
        // check it for empty content.
        val confirmationContent = params.elementAt<String>(0, String::class)
        return ReviewInterstitialModopViewModel(
            viewModel.get<DispatcherProvider>(),
            viewModel.get<InterstitialManager>(),
            confirmationContent
        )
    }
}
