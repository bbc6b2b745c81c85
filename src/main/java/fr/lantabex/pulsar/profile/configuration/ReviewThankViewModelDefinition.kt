/*
 * Builds a ReviewThankInterstitialViewModel as a Koin definition; it needs no caller parameters
 * and gets everything from the scope.
 */
package fr.lantabex.pulsar.profile.configuration

import fr.lantabex.pulsar.profile.ui.interstitial.review.v2.thank.ReviewThankInterstitialViewModel
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.interstitial.InterstitialManager
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ReviewThankViewModelDefinition :
    Function2<Scope, ParametersHolder, ReviewThankInterstitialViewModel> {

    companion object {
        val instance = ReviewThankViewModelDefinition()
    }

    /**
     * Takes no caller parameters: params is ignored. The brand name is obtained from the scope
     * through getBrandName.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ReviewThankInterstitialViewModel =
        ReviewThankInterstitialViewModel(
            scope.get<DispatcherProvider>(),
            scope.get<PulsarConfiguration>(),
            scope.getBrandName(),
            scope.get<InterstitialManager>()
        )
}
