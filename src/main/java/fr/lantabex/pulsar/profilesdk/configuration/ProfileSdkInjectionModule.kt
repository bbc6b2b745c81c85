package fr.lantabex.pulsar.profilesdk.configuration

import fr.lantabex.pulsar.comm.bapi.services.consentnotice.ConsentNoticeApi
import fr.lantabex.pulsar.comm.bapi.services.customersubscription.CustomerSubscriptionApi
import fr.lantabex.pulsar.comm.bapi.services.legalentity.LegalEntityApi
import fr.lantabex.pulsar.comm.bapi.services.physicalperson.PhysicalPersonApi
import fr.lantabex.pulsar.profilesdk.domain.repository.ProfileBapiRepository
import fr.lantabex.pulsar.profilesdk.domain.repository.ProfileValidationRepository
import fr.lantabex.pulsar.profilesdk.domain.usecase.ProfileSdkUseCase
import fr.lantabex.pulsar.profilesdk.ui.controller.ProfileUserPreferencesWrapper
import fr.lantabex.pulsar.profilesdk.ui.help.HelpContract
import fr.lantabex.pulsar.profilesdk.ui.help.HelpPresenter
import fr.lantabex.pulsar.profilesdk.ui.interstitial.InterstitialType
import fr.lantabex.pulsar.profilesdk.ui.interstitial.emailmobile.EmailMobileInterstitialContract
import fr.lantabex.pulsar.profilesdk.ui.interstitial.emailmobile.EmailMobileInterstitialPresenter
import fr.lantabex.pulsar.profilesdk.ui.interstitial.generic.GenericInterstitialContract
import fr.lantabex.pulsar.profilesdk.ui.interstitial.generic.GenericInterstitialParams
import fr.lantabex.pulsar.profilesdk.ui.interstitial.generic.GenericInterstitialPresenter
import fr.lantabex.pulsar.profilesdk.ui.media.email.help.EmailOperatoryModeContract
import fr.lantabex.pulsar.profilesdk.ui.media.email.help.EmailOperatoryModePresenter
import fr.lantabex.pulsar.profilesdk.ui.media.email.incitement.EmailIncitementContract
import fr.lantabex.pulsar.profilesdk.ui.media.email.incitement.EmailIncitementPresenter
import fr.lantabex.pulsar.profilesdk.ui.media.email.main.EmailUpdateContract
import fr.lantabex.pulsar.profilesdk.ui.media.email.main.EmailUpdatePresenter
import fr.lantabex.pulsar.profilesdk.ui.media.mobile.birth.MobileUpdateBirthViewModel
import fr.lantabex.pulsar.profilesdk.ui.media.mobile.incitement.MobileIncitementContract
import fr.lantabex.pulsar.profilesdk.ui.media.mobile.incitement.MobileIncitementPresenter
import fr.lantabex.pulsar.profilesdk.ui.media.mobile.main.MobileUpdateContract
import fr.lantabex.pulsar.profilesdk.ui.media.mobile.main.MobileUpdatePresenter
import fr.lantabex.pulsar.profilesdk.ui.media.mobile.modop.MobileDefaultContract
import fr.lantabex.pulsar.profilesdk.ui.media.mobile.modop.MobileDefaultPresenter
import fr.lantabex.pulsar.profilesdk.ui.media.mobile.modop.functional.FunctionalOperatoryModeContract
import fr.lantabex.pulsar.profilesdk.ui.media.mobile.modop.functional.FunctionalOperatoryModePresenter
import fr.lantabex.pulsar.profilesdk.ui.media.mobile.modop.success.MobileUpdateSuccessContract
import fr.lantabex.pulsar.profilesdk.ui.media.mobile.modop.success.MobileUpdateSuccessPresenter
import fr.lantabex.pulsar.profilesdk.ui.media.mobile.modop.technical.TechnicalOperatoryModeContract
import fr.lantabex.pulsar.profilesdk.ui.media.mobile.modop.technical.TechnicalOperatoryModePresenter
import fr.lantabex.pulsar.sdk.configuration.authenticatedBapiDatasource
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * What the profile screens get injected. The person, media control and "not my number" APIs, the
 * user and physical person repositories, the SecurPass state and the dispatchers come from the SDK
 * and SecurPass modules.
 */
val profileSdkInjectionModule = module {

    // APIs the SDK module does not declare; they use the authenticated data source like the others
    single { LegalEntityApi(get(), get(), get(authenticatedBapiDatasource)) }
    single { PhysicalPersonApi(get(), get(), get(authenticatedBapiDatasource)) }
    single { ConsentNoticeApi(get(), get(), get(authenticatedBapiDatasource)) }
    single { CustomerSubscriptionApi(get(), get(), get(authenticatedBapiDatasource)) }

    // Repositories
    single { ProfileBapiRepository(get(), get(), get(), get(), get(), get()) }
    single { ProfileValidationRepository(get()) }
    single { ProfileUserPreferencesWrapper(androidContext()) }

    // Use case: one instance, since it keeps the selected and pending media between screens
    single { ProfileSdkUseCase(get(), get(), get(), get(), get(), get(), get(), get(), get()) }

    // Presenters
    factory<EmailMobileInterstitialContract.Presenter> { (notificationId: String, interstitialType: InterstitialType) ->
        EmailMobileInterstitialPresenter(get(), get(), get(), get(), get(), notificationId, interstitialType)
    }
    factory<GenericInterstitialContract.Presenter> { (params: GenericInterstitialParams) ->
        GenericInterstitialPresenter(get(), get(), params.notificationId, params.actionType, params.navigationKey)
    }
    factory<HelpContract.Presenter> { HelpPresenter(get(), get(), get(), get()) }
    factory<EmailUpdateContract.Presenter> { EmailUpdatePresenter(get(), get(), get(), get()) }
    factory<EmailOperatoryModeContract.Presenter> { EmailOperatoryModePresenter(get()) }
    factory<EmailIncitementContract.Presenter> { EmailIncitementPresenter(get(), get(), get()) }
    factory<MobileUpdateContract.Presenter> { MobileUpdatePresenter(get(), get(), get(), get()) }
    factory<MobileIncitementContract.Presenter> { MobileIncitementPresenter(get(), get(), get(), get()) }
    factory<MobileDefaultContract.Presenter> { MobileDefaultPresenter(get(), get(), get()) }
    factory<FunctionalOperatoryModeContract.Presenter> { FunctionalOperatoryModePresenter(get(), get(), get(), get()) }
    factory<TechnicalOperatoryModeContract.Presenter> { TechnicalOperatoryModePresenter(get(), get(), get()) }
    factory<MobileUpdateSuccessContract.Presenter> { MobileUpdateSuccessPresenter(get(), get(), get(), get()) }

    // View models
    viewModel { MobileUpdateBirthViewModel(get(), get()) }
}
