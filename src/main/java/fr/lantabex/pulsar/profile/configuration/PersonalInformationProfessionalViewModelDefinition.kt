/*
 * Builds a PersonalInformationInterstitialProfessionalViewModel as a Koin definition from one
 * positional parameter and five scope services. Unlike its sibling definitions, it takes no
 * configuration or interstitial manager. Instead it resolves a CspRiaRepository and an
 * InterstitialRiaObjectMapper, so both must be registered in the scope used.
 */
package fr.lantabex.pulsar.profile.configuration

import fr.lantabex.pulsar.profile.domain.repository.CspRiaRepository
import fr.lantabex.pulsar.profile.domain.usecase.PersonalInformationUseCase
import fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.professional.PersonalInformationInterstitialProfessionalViewModel
import fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.step.InterstitialRiaObjectMapper
import fr.lantabex.pulsar.profile.ui.model.PersonalInformationProfessionalType
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class PersonalInformationProfessionalViewModelDefinition :
    Function2<Scope, ParametersHolder, PersonalInformationInterstitialProfessionalViewModel> {

    companion object {
        val instance = PersonalInformationProfessionalViewModelDefinition()
    }

    override fun invoke(
        viewModel: Scope,
        params: ParametersHolder
    ): PersonalInformationInterstitialProfessionalViewModel {
        // Index 0 must hold a PersonalInformationProfessionalType, not the PersonalInformationType
        // used by the confirmation and base definitions; callers must pass this enum first.
        val type = params.elementAt<PersonalInformationProfessionalType>(0, PersonalInformationProfessionalType::class)
        return PersonalInformationInterstitialProfessionalViewModel(
            viewModel.get<DispatcherProvider>(),
            viewModel.get<PersonalInformationUseCase>(),
            viewModel.get<CspRiaRepository>(),
            viewModel.get<InterstitialRiaObjectMapper>(),
            viewModel.get<TagManager>(),
            type
        )
    }
}
