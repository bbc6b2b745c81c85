/*
 * Builds a PersonalInformationInterstitialConfirmationViewModel as a Koin definition. It takes one
 * caller parameter, a PersonalInformationType at index 0, and resolves the dispatcher,
 * configuration, interstitial manager, tag manager and personal-information use case from the
 * scope. Invoking the shared instance does nothing beyond those lookups, so the same object serves
 * every resolution.
 */
package fr.lantabex.pulsar.profile.configuration

import fr.lantabex.pulsar.profile.domain.usecase.PersonalInformationUseCase
import fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.confirmation.PersonalInformationInterstitialConfirmationViewModel
import fr.lantabex.pulsar.profile.ui.model.PersonalInformationType
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.interstitial.InterstitialManager
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class PersonalInformationConfirmationViewModelDefinition :
    Function2<Scope, ParametersHolder, PersonalInformationInterstitialConfirmationViewModel> {

    companion object {
        val instance = PersonalInformationConfirmationViewModelDefinition()
    }

    override fun invoke(
        viewModel: Scope,
        params: ParametersHolder
    ): PersonalInformationInterstitialConfirmationViewModel {
        // The type is read by position, so the caller's parameters must put the
        // PersonalInformationType first; a missing parameter makes Koin fail the resolution.
        val type = params.elementAt<PersonalInformationType>(0, PersonalInformationType::class)
        return PersonalInformationInterstitialConfirmationViewModel(
            viewModel.get<DispatcherProvider>(),
            viewModel.get<PulsarConfiguration>(),
            viewModel.get<InterstitialManager>(),
            viewModel.get<TagManager>(),
            viewModel.get<PersonalInformationUseCase>(),
            type
        )
    }
}
