/*
 * Builds the residency tax interstitial presenter for Koin. Its five dependencies are all resolved
 * by type from the scope, and the ParametersHolder is accepted only to match the definition shape.
 */
package fr.lantabex.pulsar.profile.configuration

import fr.lantabex.pulsar.profile.ui.interstitial.residencytax.ResidencyTaxInterstitialContract
import fr.lantabex.pulsar.profile.ui.interstitial.residencytax.ResidencyTaxInterstitialPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ResidencyTaxInterstitialFactory : Function2<Scope, ParametersHolder, ResidencyTaxInterstitialContract.Presenter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ResidencyTaxInterstitialContract.Presenter {
        // Each get() infers its requested type from the constructor parameter, so changing a
        // parameter type changes what Koin looks up.
        return ResidencyTaxInterstitialPresenter(
            scheduler = scope.get(),
            pulsarConfiguration = scope.get(),
            tagManager = scope.get(),
            profileUseCase = scope.get(),
            interstitialManager = scope.get()
        )
    }

}
