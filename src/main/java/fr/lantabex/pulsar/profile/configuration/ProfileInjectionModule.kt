/*
 * Wires the profile feature into Koin: use cases, repositories and one API are declared as
 * singletons, presenters as factories bound to their Contract.Presenter interfaces, and view
 * models through the Android view-model DSL. The module body declares the singletons itself, then
 * calls three Module extension functions so that their definitions join the same module. Each
 * get() is resolved by the parameter type the constructor expects, and only when the instance is
 * first requested, so a missing binding fails at injection time, not when the module is built.
 * getBrandName lets definitions read the brand string from the application resources.
 */
package fr.lantabex.pulsar.profile.configuration

import fr.lantabex.pulsar.comm.bapi.services.savingaccountcontract.SavingAccountContractApi
import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.domain.repository.CspRiaRepository
import fr.lantabex.pulsar.profile.domain.usecase.ConsentUseCase
import fr.lantabex.pulsar.profile.domain.usecase.LegalEntityUseCase
import fr.lantabex.pulsar.profile.domain.usecase.PersonalInformationUseCase
import fr.lantabex.pulsar.profile.domain.usecase.ProfileUseCase
import fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.step.InterstitialRiaObjectMapper
import fr.lantabex.pulsar.profile.ui.consent.ConsentRgpdContract
import fr.lantabex.pulsar.profile.ui.consent.learnmore.ConsentRgpdLearnMoreContract
import fr.lantabex.pulsar.profile.ui.interstitial.agsle.AgsleInterstitialContract
import fr.lantabex.pulsar.profile.ui.interstitial.lep.LepInterstitialContract
import fr.lantabex.pulsar.profile.ui.interstitial.lep.onboarding.LepOnBoardingContract
import fr.lantabex.pulsar.profile.ui.interstitial.lep.thank.LepThankContract
import fr.lantabex.pulsar.profile.ui.interstitial.residencytax.ResidencyTaxInterstitialContract
import fr.lantabex.pulsar.profile.ui.interstitial.residencytax.thank.ResidencyTaxThankInterstitialContract
import fr.lantabex.pulsar.profile.ui.interstitial.residencytaxminor.ResidencyTaxMinorInterstitialContract
import fr.lantabex.pulsar.profile.ui.interstitial.residencytaxminor.confirmation.ResidencyTaxMinorConfirmationContract
import fr.lantabex.pulsar.profile.ui.interstitial.residencytaxminor.help.ResidencyTaxMinorlOperatoryModeContract
import fr.lantabex.pulsar.profile.ui.interstitial.review.v1.ReviewInterstitialContract
import fr.lantabex.pulsar.profile.ui.interstitial.review.v1.confirmation.ReviewConfirmationInterstitialContract
import fr.lantabex.pulsar.profile.ui.interstitial.review.v2.ReviewInterstitialViewModel
import fr.lantabex.pulsar.profile.ui.interstitial.review.v2.address.ReviewAddressInterstitialViewModel
import fr.lantabex.pulsar.profile.ui.interstitial.review.v2.pay.ReviewPayInterstitialViewModel
import fr.lantabex.pulsar.profile.ui.interstitial.review.v2.professionalsituation.ProfessionalSituationViewModel
import fr.lantabex.pulsar.profile.ui.interstitial.review.v2.professionalsituation.ReviewProfessionalSituationInterstitialViewModel
import fr.lantabex.pulsar.profile.ui.interstitial.rgpd.ConsentRgpdInterstitialContract
import fr.lantabex.pulsar.profile.ui.interstitial.taxnotice.TaxNoticeInterstitialContract
import fr.lantabex.pulsar.profile.ui.interstitial.taxnotice.thank.TaxNoticeThankContract
import fr.lantabex.pulsar.profile.ui.main.UserProfileContract
import fr.lantabex.pulsar.profile.ui.media.address.modop.AddressDefaultContract
import fr.lantabex.pulsar.profile.ui.media.landline.LandLineUpdateContract
import fr.lantabex.pulsar.profile.ui.media.landline.delete.DeleteLandLineSuccessContract
import fr.lantabex.pulsar.profile.ui.newsletters.NewslettersContract
import fr.lantabex.pulsar.profile.ui.privacycenter.PrivacyCenterContract
import fr.lantabex.pulsar.sdk.configuration.authenticatedBapiDatasource
import fr.lantabex.pulsar.sdk.domain.repository.digitalfolder.DigitalFolderBapiRepository
import fr.lantabex.pulsar.sdk.domain.repository.lep.LepBapiRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module
import java.time.LocalDateTime

/**
 * Internal module that has to be loaded alongside the modules providing the types it resolves but
 * does not declare, such as the data source bound under the authenticatedBapiDatasource qualifier.
 */
internal val profileInjectionModule = module {
    // One shared ProfileUseCase lives as long as the Koin container; its eleven get() calls
    // resolve positionally, so reordering the constructor parameters needs no change here unless a
    // new parameter type has no binding.
    single {
        ProfileUseCase(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    // LegalEntityUseCase is a singleton too, so any state it keeps is shared by every screen that
    // injects it.
    single { LegalEntityUseCase(get(), get(), get()) }

    // The single get() here is resolved from whichever type the CspRiaRepository constructor
    // expects, which must be bound in this or another loaded module.
    single { CspRiaRepository(get()) }

    // LepBapiRepository takes one dependency, also resolved by constructor type when the
    // repository is first requested.
    single { LepBapiRepository(get()) }

    // The APIs and repository that ProfileUseCase and LepBapiRepository need and no other module declares
    single { SavingAccountContractApi(get(), get(), get(authenticatedBapiDatasource)) }

    // DigitalFolderBapiRepository is created once and its single dependency is resolved by
    // constructor type.
    single { DigitalFolderBapiRepository(get()) }

    // The clock is passed as a function, so each use reads the current time instead of the moment
    // the singleton was created; any other () -> LocalDateTime can be supplied in its place.
    single { ConsentUseCase(get(), get(), LocalDateTime::now) }

    // PersonalInformationUseCase takes two dependencies resolved by constructor type and is shared
    // as a singleton.
    single { PersonalInformationUseCase(get(), get()) }

    // The lambda takes an asset path and returns the whole file as text; use closes the reader
    // even when readText throws, and a missing asset makes assets.open throw an IOException when
    // the lambda runs, not when the mapper is injected.
    single {
        // Stream provider reads the mapping files from the application assets
        InterstitialRiaObjectMapper(
            get(),
            { androidContext().assets.open(it).bufferedReader().use { reader -> reader.readText() } },
        )
    }

    // These three calls register their definitions into this same module; dropping one leaves
    // those presenters or view models unresolvable.
    registerInterstitialsPresenters()
    loadOtherPresenters()
    viewModels()
}

/**
 * Each presenter is bound to its Contract.Presenter interface, so callers must request that
 * interface type. The builders are the *Factory objects of this package.
 */
private fun Module.registerInterstitialsPresenters() {
    // Each Factory object is passed as the definition, so it has to be a Scope.(ParametersHolder)
    // -> presenter function for the declared Presenter type.
    factory<LepInterstitialContract.Presenter>(definition = LepInterstitialFactory)
    factory<LepOnBoardingContract.Presenter>(definition = LepOnBoardingFactory)
    factory<LepThankContract.Presenter>(definition = LepThankFactory)
    factory<ResidencyTaxInterstitialContract.Presenter>(definition = ResidencyTaxInterstitialFactory)
    factory<ResidencyTaxMinorInterstitialContract.Presenter>(definition = ResidencyTaxMinorInterstitialFactory)
    factory<ResidencyTaxMinorlOperatoryModeContract.Presenter>(definition = ResidencyTaxMinorOperatoryModeFactory)
    factory<ResidencyTaxMinorConfirmationContract.Presenter>(definition = ResidencyTaxMinorConfirmationFactory)
    factory<ResidencyTaxThankInterstitialContract.Presenter>(definition = ResidencyTaxThankInterstitialFactory)
    factory<TaxNoticeInterstitialContract.Presenter>(definition = TaxNoticeInterstitialFactory)
    factory<TaxNoticeThankContract.Presenter>(definition = TaxNoticeThankFactory)
    factory<ConsentRgpdContract.Presenter>(definition = ConsentRgpdFactory)
    factory<ConsentRgpdLearnMoreContract.Presenter>(definition = ConsentRgpdLearnMoreFactory)
    factory<ConsentRgpdInterstitialContract.Presenter>(definition = ConsentRgpdInterstitialFactory)
    factory<AgsleInterstitialContract.Presenter>(definition = AgsleInterstitialFactory)
    factory<ReviewInterstitialContract.Presenter>(definition = ReviewInterstitialFactory)
    factory<ReviewConfirmationInterstitialContract.Presenter>(definition = ReviewConfirmationInterstitialFactory)
}

/**
 * factory builds a new presenter on every injection, so two screens never share presenter state.
 */
private fun Module.loadOtherPresenters() {
    // Like the interstitial presenters, these are bound to their Contract.Presenter interface, so
    // a request for the concrete class finds no definition.
    factory<AddressDefaultContract.Presenter>(definition = AddressDefaultFactory)
    factory<LandLineUpdateContract.Presenter>(definition = LandLineUpdateFactory)
    factory<DeleteLandLineSuccessContract.Presenter>(definition = DeleteLandLineSuccessFactory)
    factory<NewslettersContract.Presenter>(definition = NewslettersFactory)
    factory<UserProfileContract.Presenter>(definition = UserProfileFactory)
    factory<PrivacyCenterContract.Presenter>(definition = PrivacyCenterFactory)
}

/**
 * View models declared here are created and kept per ViewModelStoreOwner by the Android
 * integration, not shared app-wide like the singles above.
 */
private fun Module.viewModels() {
    // The enabled flag comes from the injection parameters (parametersOf(true) for example);
    // requesting this view model without a Boolean parameter fails when the destructuring reads
    // it.
    viewModel { (enabled: Boolean) ->
        ReviewInterstitialViewModel(get(), get(), get(), enabled)
    }
    // Each ViewModelDefinition.instance holds the construction code, so the dependencies of these
    // view models are declared in those objects rather than here.
    viewModel(definition = ReviewConfirmationViewModelDefinition.instance)
    viewModel(definition = ReviewInterstitialModopViewModelDefinition.instance)
    viewModel(definition = ReviewThankViewModelDefinition.instance)
    viewModel(definition = OptInViewModelDefinition.instance)
    viewModel(definition = PersonalInformationViewModelDefinition.instance)
    viewModel(definition = PersonalInformationConfirmationViewModelDefinition.instance)
    viewModel(definition = PersonalInformationStepViewModelDefinition.instance)
    viewModel(definition = PersonalInformationProfessionalViewModelDefinition.instance)
    viewModel(definition = CyberEiMigrationViewModelDefinition.instance)
    // viewModelOf calls the constructor with get() for every parameter.
    viewModelOf(::ReviewPayInterstitialViewModel)
    viewModelOf(::ReviewProfessionalSituationInterstitialViewModel)
    viewModelOf(::ReviewAddressInterstitialViewModel)
    viewModelOf(::ProfessionalSituationViewModel)
}

/**
 * The brand name that the thank-you screens show.
 */
internal fun Scope.getBrandName(): String = androidApplication().getString(R.string.brand)
