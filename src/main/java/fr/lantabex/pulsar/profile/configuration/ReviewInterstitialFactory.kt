/*
 * Builds the review interstitial presenter from three scope dependencies. The caller's parameters
 * go unused.
 */
package fr.lantabex.pulsar.profile.configuration

import fr.lantabex.pulsar.profile.ui.interstitial.review.v1.ReviewInterstitialContract
import fr.lantabex.pulsar.profile.ui.interstitial.review.v1.ReviewInterstitialPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReviewInterstitialFactory : Function2<Scope, ParametersHolder, ReviewInterstitialContract.Presenter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReviewInterstitialContract.Presenter {
        // No use case or interstitial manager is injected here; only scheduling, configuration and
        // tagging come from the scope.
        return ReviewInterstitialPresenter(
            scheduler = scope.get(),
            pulsarConfiguration = scope.get(),
            tagManager = scope.get()
        )
    }
}
