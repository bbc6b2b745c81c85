/*
 * Builds the thank-you interstitial presenter for the residency tax flow from three scope-resolved
 * collaborators, exposing it only through its contract type.
 */
package fr.lantabex.pulsar.profile.configuration

import fr.lantabex.pulsar.profile.ui.interstitial.residencytax.thank.ResidencyTaxThankInterstitialContract
import fr.lantabex.pulsar.profile.ui.interstitial.residencytax.thank.ResidencyTaxThankInterstitialPresenter
import fr.lantabex.pulsar.sdk.domain.interstitial.InterstitialManager
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory to build a [ResidencyTaxThankInterstitialContract.Presenter]
 *
 */
internal object ResidencyTaxThankInterstitialFactory : (Scope, ParametersHolder) -> ResidencyTaxThankInterstitialContract.Presenter {

    /**
     * Needs no configuration or use case, only scheduling, tagging and the interstitial manager.
     * Each is looked up in the given scope on every call, and parametersHolder is not used.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ResidencyTaxThankInterstitialContract.Presenter =
        ResidencyTaxThankInterstitialPresenter(
            scope.get<SchedulerProvider>(),
            scope.get<TagManager>(),
            scope.get<InterstitialManager>()
        )

}
