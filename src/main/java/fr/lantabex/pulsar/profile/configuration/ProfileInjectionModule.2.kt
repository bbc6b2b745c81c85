package fr.lantabex.pulsar.profile.configuration

import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.ui.consent.ConsentRgpdContract
import fr.lantabex.pulsar.profile.ui.consent.learnmore.ConsentRgpdLearnMoreContract
import fr.lantabex.pulsar.profile.ui.interstitial.agsle.AgsleInterstitialContract
import fr.lantabex.pulsar.profile.ui.interstitial.lep.LepInterstitialContract
import fr.lantabex.pulsar.profile.ui.interstitial.lep.onboarding.LepOnBoardingContract
import fr.lantabex.pulsar.profile.ui.interstitial.lep.thank.LepThankContract
import fr.lantabex.pulsar.profile.ui.interstitial.migrationcyberei.CyberEiMigrationViewModel
import fr.lantabex.pulsar.profile.ui.interstitial.optin.OptInInterstitialViewModel
import fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.PersonalInformationInterstitialViewModel
import fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.confirmation.PersonalInformationInterstitialConfirmationViewModel
import fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.professional.PersonalInformationInterstitialProfessionalViewModel
import fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.step.PersonalInformationInterstitialStepViewModel
import fr.lantabex.pulsar.profile.ui.interstitial.residencytax.ResidencyTaxInterstitialContract
import fr.lantabex.pulsar.profile.ui.interstitial.residencytax.thank.ResidencyTaxThankInterstitialContract
import fr.lantabex.pulsar.profile.ui.interstitial.residencytaxminor.ResidencyTaxMinorInterstitialContract
import fr.lantabex.pulsar.profile.ui.interstitial.residencytaxminor.confirmation.ResidencyTaxMinorConfirmationContract
import fr.lantabex.pulsar.profile.ui.interstitial.residencytaxminor.help.ResidencyTaxMinorlOperatoryModeContract
import fr.lantabex.pulsar.profile.ui.interstitial.review.v1.ReviewInterstitialContract
import fr.lantabex.pulsar.profile.ui.interstitial.review.v1.confirmation.ReviewConfirmationInterstitialContract
import fr.lantabex.pulsar.profile.ui.interstitial.review.v2.ReviewInterstitialViewModel
import fr.lantabex.pulsar.profile.ui.interstitial.review.v2.address.ReviewAddressInterstitialViewModel
import fr.lantabex.pulsar.profile.ui.interstitial.review.v2.confirmation.ReviewConfirmationInterstitialViewModel
import fr.lantabex.pulsar.profile.ui.interstitial.review.v2.modop.ReviewInterstitialModopViewModel
import fr.lantabex.pulsar.profile.ui.interstitial.review.v2.pay.ReviewPayInterstitialViewModel
import fr.lantabex.pulsar.profile.ui.interstitial.review.v2.professionalsituation.ProfessionalSituationViewModel
import fr.lantabex.pulsar.profile.ui.interstitial.review.v2.professionalsituation.ReviewProfessionalSituationInterstitialViewModel
import fr.lantabex.pulsar.profile.ui.interstitial.review.v2.thank.ReviewThankInterstitialViewModel
import fr.lantabex.pulsar.profile.ui.interstitial.rgpd.ConsentRgpdInterstitialContract
import fr.lantabex.pulsar.profile.ui.interstitial.taxnotice.TaxNoticeInterstitialContract
import fr.lantabex.pulsar.profile.ui.interstitial.taxnotice.thank.TaxNoticeThankContract
import fr.lantabex.pulsar.profile.ui.main.UserProfileContract
import fr.lantabex.pulsar.profile.ui.media.address.modop.AddressDefaultContract
import fr.lantabex.pulsar.profile.ui.media.landline.LandLineUpdateContract
import fr.lantabex.pulsar.profile.ui.media.landline.delete.DeleteLandLineSuccessContract
import fr.lantabex.pulsar.profile.ui.newsletters.NewslettersContract
import fr.lantabex.pulsar.profile.ui.privacycenter.PrivacyCenterContract

import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * The three helpers only declare definitions. Each get() inside them runs when an instance is
 * first requested, not here, so their order does not matter. A missing dependency fails only when
 * its presenter or view model is first created.
 */
val profileInjectionModule = module {
    registerInterstitialsPresenters()
    registerOtherPresenters()
    registerViewModels()
}

/**
 * The body is a flat list of registrations, so the length rule is silenced here rather than split
 * into more functions.
 */
@Suppress("LongMethod")
fun Module.registerInterstitialsPresenters() {
    // Each presenter is bound to its Contract.Presenter interface, so callers must request that
    // interface type. Asking for the concrete InterstitialsPresenters class would find no
    // definition.
    factory<LepInterstitialContract.Presenter> {
        // Every get() resolves by the declared type of the constructor parameter. Named arguments
        // keep the wiring correct if parameters of the same shape are reordered.
        InterstitialsPresenters.LepInterstitialPresenter(
            dispatcherProvider = get(),
            interstitialManager = get(),
            profileDispatcher = get(),
            profileUseCase = get(),
            profileEntryRewardsDataMapper = get(),
        )
    }
    factory<LepOnBoardingContract.Presenter> {
        InterstitialsPresenters.LepOnBoardingPresenter(
            dispatcherProvider = get(),
            interstitialManager = get(),
            profileDispatcher = get(),
            onLepOnBoardingCoordinator = get(),
            tagManager = get(),
            profileUseCase = get(),
        )
    }
    factory<LepThankContract.Presenter> {
        InterstitialsPresenters.LepThankPresenter(
            dispatcherProvider = get(),
            interstitialManager = get(),
            tagManager = get(),
            profileUseCase = get(),
            profileEntryRewardsDataMapper = get(),
        )
    }
    factory<ResidencyTaxInterstitialContract.Presenter> {
        InterstitialsPresenters.ResidencyTaxInterstitialPresenter(
            dispatcherProvider = get(),
            taxUseCase = get(),
            interstitialManager = get(),
            profileUseCase = get(),
        )
    }
    factory<ResidencyTaxMinorInterstitialContract.Presenter> {
        InterstitialsPresenters.ResidencyTaxMinorInterstitialPresenter(
            dispatcherProvider = get(),
            taxUseCase = get(),
            profileUseCase = get(),
        )
    }
    factory<ResidencyTaxMinorlOperatoryModeContract.Presenter> {
        InterstitialsPresenters.ResidencyTaxMinorInterstitialOperatoryModePresenter(
            dispatcherProvider = get(),
            interstitialManager = get(),
        )
    }
    factory<ResidencyTaxMinorConfirmationContract.Presenter> {
        InterstitialsPresenters.ResidencyTaxMinorInterstitialConfirmationPresenter(
            dispatcherProvider = get(),
            taxUseCase = get(),
            interstitialManager = get(),
            mapper = get(),
        )
    }
    factory<ResidencyTaxThankInterstitialContract.Presenter> {
        InterstitialsPresenters.ResidencyTaxInterstitialThankPresenter(
            dispatcherProvider = get(),
            interstitialManager = get(),
            taxUseCase = get(),
            profileUseCase = get(),
        )
    }
    factory<TaxNoticeInterstitialContract.Presenter> {
        InterstitialsPresenters.TaxNoticeInterstitialPresenter(
            dispatcherProvider = get(),
            taxUseCase = get(),
            interstitialManager = get(),
            profileUseCase = get(),
        )
    }
    factory<TaxNoticeThankContract.Presenter> {
        InterstitialsPresenters.TaxNoticeThankPresenter(
            dispatcherProvider = get(),
            interstitialManager = get(),
        )
    }
    factory<ConsentRgpdContract.Presenter> {
        InterstitialsPresenters.CrmRgpdConsentPresenter(
            dispatcherProvider = get(),
            consentRgpdUseCase = get(),
        )
    }
    factory<ConsentRgpdLearnMoreContract.Presenter> {
        InterstitialsPresenters.CrmLearnMoreRgpdConsentPresenter(
            dispatcherProvider = get(),
        )
    }
    factory<ConsentRgpdInterstitialContract.Presenter> {
        InterstitialsPresenters.CrmRgpdInterstitialPresenter(
            dispatcherProvider = get(),
            interstitialManager = get(),
        )
    }
    factory<AgsleInterstitialContract.Presenter> {
        InterstitialsPresenters.AgsleInterstitialPresenter(
            dispatcherProvider = get(),
            agsleUseCase = get(),
            tagManager = get(),
            interstitialManager = get(),
        )
    }
    factory<ReviewInterstitialContract.Presenter> {
        InterstitialsPresenters.ReviewInterstitialPresenter(
            interstitialManager = get(),
            dispatcherProvider = get(),
            profileUseCase = get(),
            tagManager = get(),
            configuration = get(),
        )
    }
    factory<ReviewConfirmationInterstitialContract.Presenter> {
        InterstitialsPresenters.ReviewConfirmationInterstitialPresenter(
            dispatcherProvider = get(),
            profileUseCase = get(),
            tagManager = get(),
            interstitialManager = get(),
        )
    }
}

/**
 * The body is a flat list of registrations, so the length rule is silenced here.
 */
@Suppress("LongMethod")
private fun Module.registerOtherPresenters() {
    // factory builds a new presenter on every injection, so two screens never share presenter
    // state. Anything that must outlive a screen has to come from an injected dependency instead.
    factory<AddressDefaultContract.Presenter> {
        OtherPresenter.AddressDefaultPresenter(
            dispatcherProvider = get(),
            profileDispatcher = get(),
            profileUseCase = get(),
            teamUseCase = get(),
            updateAddressCoordinator = get(),
            interstitialManager = get(),
        )
    }
    factory<LandLineUpdateContract.Presenter> {
        OtherPresenter.LandLineUpdatePresenter(
            dispatcherProvider = get(),
            configuration = get(),
            profileDispatcher = get(),
            profileUseCase = get(),
            updateLandlineCoordinator = get(),
        )
    }
    factory<DeleteLandLineSuccessContract.Presenter> {
        OtherPresenter.DeleteLandLineSuccessPresenter(
            dispatcherProvider = get(),
            profileDispatcher = get(),
            profileUseCase = get(),
        )
    }
    factory<NewslettersContract.Presenter> {
        OtherPresenter.NewslettersPresenter(
            dispatcherProvider = get(),
            profileDispatcher = get(),
            newslettersUseCase = get(),
            notificationSettingUseCase = get(),
            tagManager = get(),
        )
    }
    factory<UserProfileContract.Presenter> {
        OtherPresenter.UserProfilePresenter(
            dispatcherProvider = get(),
            profileDispatcher = get(),
            profileUseCase = get(),
            teamUseCase = get(),
            tagManager = get(),
            masterCoordinator = get(),
        )
    }
    factory<PrivacyCenterContract.Presenter> {
        OtherPresenter.PrivacyCenterPresenter(
            dispatcherProvider = get(),
            profileDispatcher = get(),
            profileUseCase = get(),
            personalInformationHeaderMapper = get(),
            tagManager = get(),
        )
    }
}

/**
 * The body is a flat list of registrations, so the length rule is silenced here.
 */
@Suppress("LongMethod")
private fun Module.registerViewModels() {
    // viewModel definitions are held by the owner's ViewModelStore, so one instance is reused
    // across configuration changes for the same owner. Its dependencies are resolved only when
    // that instance is first created.
    viewModel {
        ReviewInterstitialViewModel(
            dispatcherProvider = get(),
            profileUseCase = get(),
            configuration = get(),
            interstitialManager = get(),
            personalInformationUseCase = get(),
            loggedUseCase = get(),
            tagManager = get(),
            reviewCoordinator = get(),
            context = get(),
        )
    }
    viewModel {
        ReviewConfirmationInterstitialViewModel(
            dispatcherProvider = get(),
            profileUseCase = get(),
            interstitialManager = get(),
            tagManager = get(),
        )
    }
    viewModel {
        ReviewInterstitialModopViewModel(
            dispatcherProvider = get(),
            profileUseCase = get(),
            configuration = get(),
            interstitialManager = get(),
            tagManager = get(),
        )
    }
    // viewModelOf calls the constructor with get() for every parameter. Adding a parameter whose
    // type has no definition breaks creation at runtime, not at compile time.
    viewModelOf(::ReviewPayInterstitialViewModel)
    viewModelOf(::ReviewProfessionalSituationInterstitialViewModel)
    viewModelOf(::ReviewAddressInterstitialViewModel)
    viewModel {
        ReviewThankInterstitialViewModel(
            dispatcherProvider = get(),
            interstitialManager = get(),
            loggedUseCase = get(),
            tagManager = get(),
        )
    }
    viewModel {
        OptInInterstitialViewModel(
            dispatcherProvider = get(),
            interstitialManager = get(),
            profileUseCase = get(),
            optInUseCase = get(),
            configuration = get(),
            application = get(),
        )
    }
    viewModel {
        PersonalInformationInterstitialViewModel(
            dispatcherProvider = get(),
            interstitialManager = get(),
            profileUseCase = get(),
            personalInformationUseCase = get(),
        )
    }
    viewModel {
        PersonalInformationInterstitialConfirmationViewModel(
            dispatcherProvider = get(),
            interstitialManager = get(),
        )
    }
    // This is resolved by type the same way as the other viewModelOf entries. It sits beside, not
    // inside, the review ProfessionalSituation flow, so both view models coexist as separate
    // definitions.
    viewModelOf(::ProfessionalSituationViewModel)
    viewModel {
        CyberEiMigrationViewModel(
            loggedUseCase = get(),
            configuration = get(),
            dispatcherProvider = get(),
            taxUseCase = get(),
            interstitialManager = get(),
        )
    }
    viewModel {
        PersonalInformationInterstitialStepViewModel(
            dispatcherProvider = get(),
            interstitialManager = get(),
            personalInformationUseCase = get(),
        )
    }
    viewModel {
        PersonalInformationInterstitialProfessionalViewModel(
            dispatcherProvider = get(),
            interstitialManager = get(),
            personalInformationUseCase = get(),
        )
    }
}

private fun Scope.getAndroidString(): String = androidApplication().getString(R.string.brand)
