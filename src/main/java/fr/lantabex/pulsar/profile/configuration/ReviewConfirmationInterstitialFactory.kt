/*
 * Builds the review confirmation presenter. Scheduler, configuration, use case and tag manager are
 * resolved from the scope, and caller parameters are ignored.
 */
package fr.lantabex.pulsar.profile.configuration

import fr.lantabex.pulsar.profile.ui.interstitial.review.v1.confirmation.ReviewConfirmationInterstitialContract
import fr.lantabex.pulsar.profile.ui.interstitial.review.v1.confirmation.ReviewConfirmationInterstitialPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReviewConfirmationInterstitialFactory : Function2<Scope, ParametersHolder, ReviewConfirmationInterstitialContract.Presenter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReviewConfirmationInterstitialContract.Presenter {
        // Unlike the review interstitial presenter, this one also receives a use case, and neither
        // takes an interstitial manager.
        return ReviewConfirmationInterstitialPresenter(
            scheduler = scope.get(),
            pulsarConfiguration = scope.get(),
            useCase = scope.get(),
            tagManager = scope.get(),
        )
    }

}
