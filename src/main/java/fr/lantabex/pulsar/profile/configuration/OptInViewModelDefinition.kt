/*
 * Builds an OptInInterstitialViewModel as a Koin definition, resolving its five dependencies from
 * the scope it is given. Unlike the other definitions here, it reads nothing from params, so
 * callers need pass no parameters.
 */
package fr.lantabex.pulsar.profile.configuration

import fr.lantabex.pulsar.profile.domain.usecase.ProfileUseCase
import fr.lantabex.pulsar.profile.ui.interstitial.optin.OptInInterstitialViewModel
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.interstitial.InterstitialManager
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class OptInViewModelDefinition : Function2<Scope, ParametersHolder, OptInInterstitialViewModel> {

    companion object {
        val instance = OptInViewModelDefinition()
    }

    override fun invoke(
        viewModel: Scope,
        params: ParametersHolder
    ): OptInInterstitialViewModel {
        // Arguments must follow the view model constructor's order; each get throws if the scope
        // has no definition for that type.
        return OptInInterstitialViewModel(
            viewModel.get<DispatcherProvider>(),
            viewModel.get<PulsarConfiguration>(),
            viewModel.get<ProfileUseCase>(),
            viewModel.get<InterstitialManager>(),
            viewModel.get<TagManager>()
        )
    }
}
