/*
 * Supplies the residency tax minor interstitial presenter with its scheduler, configuration,
 * analytics and interstitial manager, all resolved from the Koin scope passed in.
 */
package fr.lantabex.pulsar.profile.configuration

import fr.lantabex.pulsar.profile.ui.interstitial.residencytaxminor.ResidencyTaxMinorInterstitialContract
import fr.lantabex.pulsar.profile.ui.interstitial.residencytaxminor.ResidencyTaxMinorInterstitialPresenter
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.interstitial.InterstitialManager
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory to build a [ResidencyTaxMinorInterstitialContract.Presenter]
 *
 */
internal object ResidencyTaxMinorInterstitialFactory : (Scope, ParametersHolder) -> ResidencyTaxMinorInterstitialContract.Presenter {

    /**
     * Takes the same four dependency types as AddressDefaultFactory, in the same order. If the
     * scope lacks any of them, scope.get throws before the presenter is created.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ResidencyTaxMinorInterstitialContract.Presenter =
        ResidencyTaxMinorInterstitialPresenter(
            scope.get<SchedulerProvider>(),
            scope.get<PulsarConfiguration>(),
            scope.get<TagManager>(),
            scope.get<InterstitialManager>()
        )

}
