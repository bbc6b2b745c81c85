/*
 * Builds the Lep interstitial presenter for Koin. Five collaborators are resolved by type from the
 * scope, and nothing is read from the caller's parameters.
 */
package fr.lantabex.pulsar.profile.configuration

import fr.lantabex.pulsar.profile.ui.interstitial.lep.LepInterstitialContract
import fr.lantabex.pulsar.profile.ui.interstitial.lep.LepInterstitialPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LepInterstitialFactory : Function2<Scope, ParametersHolder, LepInterstitialContract.Presenter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LepInterstitialContract.Presenter {
        // A type with no Koin definition in this scope makes get() throw and aborts the creation.
        return LepInterstitialPresenter(
            scheduler = scope.get(),
            pulsarConfiguration = scope.get(),
            interstitialManager = scope.get(),
            tagManager = scope.get(),
            profileUseCase = scope.get()
        )
    }

}
