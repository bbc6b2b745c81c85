/*
 * Builds the Lep onboarding presenter. Five collaborators, including the interstitial manager, are
 * resolved by type from the scope, and caller parameters are ignored.
 */
package fr.lantabex.pulsar.profile.configuration

import fr.lantabex.pulsar.profile.ui.interstitial.lep.onboarding.LepOnBoardingContract
import fr.lantabex.pulsar.profile.ui.interstitial.lep.onboarding.LepOnBoardingPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LepOnBoardingFactory : Function2<Scope, ParametersHolder, LepOnBoardingContract.Presenter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LepOnBoardingContract.Presenter {
        // Named arguments keep each resolved dependency bound to the right constructor slot
        // whatever the order.
        return LepOnBoardingPresenter(
            scheduler = scope.get(),
            pulsarConfiguration = scope.get(),
            useCase = scope.get(),
            tagManager = scope.get(),
            interstitialManager = scope.get()
        )
    }

}
