/*
 * Builds a PersonalInformationInterstitialStepViewModel as a Koin definition. The step type comes
 * from index 0 of the caller's parameters, and six services come from the scope, including the
 * PersonInformationRiaApi and the InterstitialRiaObjectMapper also used by the professional
 * definition. Every dependency is looked up again on each invoke, so its lifetime is set by its
 * own Koin definition.
 */
package fr.lantabex.pulsar.profile.configuration

import fr.lantabex.pulsar.comm.ria.services.PersonInformationRiaApi
import fr.lantabex.pulsar.profile.domain.usecase.PersonalInformationUseCase
import fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.step.InterstitialRiaObjectMapper
import fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.step.PersonalInformationInterstitialStepViewModel
import fr.lantabex.pulsar.profile.ui.model.PersonalInformationStepType
import fr.lantabex.pulsar.sdk.domain.interstitial.InterstitialManager
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class PersonalInformationStepViewModelDefinition :
    Function2<Scope, ParametersHolder, PersonalInformationInterstitialStepViewModel> {

    companion object {
        val instance = PersonalInformationStepViewModelDefinition()
    }

    override fun invoke(
        viewModel: Scope,
        params: ParametersHolder
    ): PersonalInformationInterstitialStepViewModel {
        // The value at index 0 must be a PersonalInformationStepType; Koin fails the resolution if
        // the caller passed no parameters.
        val type = params.elementAt<PersonalInformationStepType>(0, PersonalInformationStepType::class)
        return PersonalInformationInterstitialStepViewModel(
            viewModel.get<DispatcherProvider>(),
            viewModel.get<InterstitialManager>(),
            viewModel.get<PersonInformationRiaApi>(),
            viewModel.get<InterstitialRiaObjectMapper>(),
            viewModel.get<TagManager>(),
            viewModel.get<PersonalInformationUseCase>(),
            type
        )
    }
}
