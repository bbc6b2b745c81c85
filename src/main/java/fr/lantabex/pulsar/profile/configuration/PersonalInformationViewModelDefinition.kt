/*
 * Builds the base PersonalInformationInterstitialViewModel as a Koin definition from four scope
 * services and one positional PersonalInformationType. It reads the same parameter type from index
 * 0 as the confirmation definition does.
 */
package fr.lantabex.pulsar.profile.configuration

import fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.PersonalInformationInterstitialViewModel
import fr.lantabex.pulsar.profile.ui.model.PersonalInformationType
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.interstitial.InterstitialManager
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class PersonalInformationViewModelDefinition :
    Function2<Scope, ParametersHolder, PersonalInformationInterstitialViewModel> {

    companion object {
        val instance = PersonalInformationViewModelDefinition()
    }

    override fun invoke(
        viewModel: Scope,
        params: ParametersHolder
    ): PersonalInformationInterstitialViewModel {
        val type = params.elementAt<PersonalInformationType>(0, PersonalInformationType::class)
        // Here TagManager comes before InterstitialManager, unlike in the confirmation definition;
        // arguments must follow this constructor's own order.
        return PersonalInformationInterstitialViewModel(
            viewModel.get<DispatcherProvider>(),
            viewModel.get<PulsarConfiguration>(),
            viewModel.get<TagManager>(),
            viewModel.get<InterstitialManager>(),
            type
        )
    }

}
