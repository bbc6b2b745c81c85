package fr.lantabex.pulsar.login.configuration

import fr.lantabex.pulsar.comm.waitingroom.WaitingRoomDataSource
import fr.lantabex.pulsar.login.domain.biometric.BiometricAuthenticationManager
import fr.lantabex.pulsar.login.domain.biometric.BiometricHelper
import fr.lantabex.pulsar.login.domain.callback.NotificationAuthenticationCallback
import fr.lantabex.pulsar.login.domain.callback.OfflineAccessAuthenticationCallback
import fr.lantabex.pulsar.login.domain.login.LoginPerformanceController
import fr.lantabex.pulsar.login.domain.login.LoginUseCase
import fr.lantabex.pulsar.login.domain.login.MaintenanceNoticeManager
import fr.lantabex.pulsar.login.domain.onboarding.OnBoardingUseCase
import fr.lantabex.pulsar.login.domain.onboarding.PulsarOnBoardingStepManager
import fr.lantabex.pulsar.login.domain.onboarding.steps.BiometryOnBoarding
import fr.lantabex.pulsar.login.domain.onboarding.steps.IncentiveOptInOnBoarding
import fr.lantabex.pulsar.login.domain.onboarding.steps.InterstitialOnBoarding
import fr.lantabex.pulsar.login.domain.onboarding.steps.NewsOnBoarding
import fr.lantabex.pulsar.login.domain.onboarding.steps.SecurPassOnBoarding
import fr.lantabex.pulsar.login.domain.repository.ForgotCredentialsRepository
import fr.lantabex.pulsar.login.domain.repository.LoginRepository
import fr.lantabex.pulsar.login.domain.repository.OfflineAccessFeaturesManager
import fr.lantabex.pulsar.login.domain.repository.OtherAppsAndServicesRepository
import fr.lantabex.pulsar.login.domain.repository.WaitingRoomRepository
import fr.lantabex.pulsar.login.ui.forgotcredentials.ForgotCredentialsViewModel
import fr.lantabex.pulsar.login.ui.forgotcredentials.securpass.ForgotPasswordWithSecurPassViewModel
import fr.lantabex.pulsar.login.ui.home.assistance.AssistanceContract
import fr.lantabex.pulsar.login.ui.home.assistance.AssistancePresenter
import fr.lantabex.pulsar.login.ui.home.assistance.modedebug.ModeDebugJob
import fr.lantabex.pulsar.login.ui.home.assistance.modedebug.ModeDebugJobByWorker
import fr.lantabex.pulsar.login.ui.home.assistance.modedebug.ModeDebugManager
import fr.lantabex.pulsar.login.ui.home.legal.LegalContract
import fr.lantabex.pulsar.login.ui.home.legal.LegalPresenter
import fr.lantabex.pulsar.login.ui.home.main.HomeContract
import fr.lantabex.pulsar.login.ui.home.main.HomePresenter
import fr.lantabex.pulsar.login.ui.login.LoginContract
import fr.lantabex.pulsar.login.ui.login.LoginPresenter
import fr.lantabex.pulsar.login.ui.login.LoginTagManager
import fr.lantabex.pulsar.login.ui.login.bankselection.BankSelectionContract
import fr.lantabex.pulsar.login.ui.login.bankselection.BankSelectionPresenter
import fr.lantabex.pulsar.login.ui.login.biometryreset.BiometryResetContract
import fr.lantabex.pulsar.login.ui.login.biometryreset.BiometryResetPresenter
import fr.lantabex.pulsar.login.ui.login.changepassword.ChangePasswordContract
import fr.lantabex.pulsar.login.ui.login.changepassword.ChangePasswordPresenter
import fr.lantabex.pulsar.login.ui.login.contactAdvisor.ContactAdvisorContract
import fr.lantabex.pulsar.login.ui.login.contactAdvisor.ContactAdvisorPresenter
import fr.lantabex.pulsar.login.ui.login.email.LoginEmailContract
import fr.lantabex.pulsar.login.ui.login.email.LoginEmailPresenter
import fr.lantabex.pulsar.login.ui.login.emv.LoginEmvContract
import fr.lantabex.pulsar.login.ui.login.emv.LoginEmvPresenter
import fr.lantabex.pulsar.login.ui.login.identifier.LoginIdentifierContract
import fr.lantabex.pulsar.login.ui.login.identifier.LoginIdentifierPresenter
import fr.lantabex.pulsar.login.ui.login.maintenance.MaintenanceContract
import fr.lantabex.pulsar.login.ui.login.maintenance.MaintenancePresenter
import fr.lantabex.pulsar.login.ui.login.password.LoginPasswordContract
import fr.lantabex.pulsar.login.ui.login.password.LoginPasswordPresenter
import fr.lantabex.pulsar.login.ui.login.password.LoginPasswordPresenterChange
import fr.lantabex.pulsar.login.ui.login.professionalredirection.RedirectionContract
import fr.lantabex.pulsar.login.ui.login.professionalredirection.RedirectionPresenter
import fr.lantabex.pulsar.login.ui.login.secondaryid.LoginSecondaryIdentifierContract
import fr.lantabex.pulsar.login.ui.login.secondaryid.LoginSecondaryIdentifierPresenter
import fr.lantabex.pulsar.login.ui.login.securpass.LoginSecurPassContract
import fr.lantabex.pulsar.login.ui.login.securpass.LoginSecurPassPresenter
import fr.lantabex.pulsar.login.ui.login.securpass.transfer.ReEnrolmentSecurPassContract
import fr.lantabex.pulsar.login.ui.login.securpass.transfer.ReEnrolmentSecurPassPresenter
import fr.lantabex.pulsar.login.ui.login.sms.LoginSmsContract
import fr.lantabex.pulsar.login.ui.login.sms.LoginSmsPresenter
import fr.lantabex.pulsar.login.ui.login.userselection.ChooseIdentifierContract
import fr.lantabex.pulsar.login.ui.login.userselection.ChooseIdentifierPresenter
import fr.lantabex.pulsar.login.ui.onboarding.DpwForProtectedUsersUseCase
import fr.lantabex.pulsar.login.ui.onboarding.DpwForProtectedUsersWebviewContract
import fr.lantabex.pulsar.login.ui.onboarding.DpwForProtectedUsersWebviewPresenter
import fr.lantabex.pulsar.login.ui.onboarding.OnBoardingContract
import fr.lantabex.pulsar.login.ui.onboarding.OnBoardingPresenter
import fr.lantabex.pulsar.login.ui.onboarding.biometry.OnBoardingBiometryContract
import fr.lantabex.pulsar.login.ui.onboarding.biometry.OnBoardingBiometryPresenter
import fr.lantabex.pulsar.login.ui.onboarding.incentiveoptin.IncentiveOptInViewModel
import fr.lantabex.pulsar.login.ui.onboarding.news.PromoNewsContract
import fr.lantabex.pulsar.login.ui.onboarding.news.PromoNewsPresenter
import fr.lantabex.pulsar.login.ui.otherappsandservices.home.OtherAppsAndServicesHomeViewModel
import fr.lantabex.pulsar.login.ui.otherappsandservices.main.OtherAppsAndServicesMainViewModel
import fr.lantabex.pulsar.login.ui.quickbalance.QuickBalanceUtils
import fr.lantabex.pulsar.login.ui.quickbalance.augmented.AccountSelectionRepository
import fr.lantabex.pulsar.login.ui.quickbalance.augmented.accountselection.QuickBalanceAccountSelectionViewModel
import fr.lantabex.pulsar.login.ui.quickbalance.augmented.settings.QuickBalanceSettingsViewModel
import fr.lantabex.pulsar.login.ui.startup.StartUpContract
import fr.lantabex.pulsar.login.ui.startup.StartUpPresenter
import fr.lantabex.pulsar.login.ui.tpp.aisp.LoginAispContract
import fr.lantabex.pulsar.login.ui.tpp.aisp.LoginAispPresenter
import fr.lantabex.pulsar.login.ui.tpp.pisp.nativepisp.LoginPispViewModel
import fr.lantabex.pulsar.login.ui.tpp.pisp.webviewpisp.LoginPispWebViewClient
import fr.lantabex.pulsar.sdk.configuration.changePassword
import fr.lantabex.pulsar.sdk.configuration.inputPassword
import fr.lantabex.pulsar.sdk.domain.OsDeprecationManager
import fr.lantabex.pulsar.sdk.domain.securpass.OnBoardingSecurPass
import fr.lantabex.pulsar.sdk.ui.onboarding.OnBoardingStepManager
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The order of these calls does not matter. Koin only looks up definitions when an instance is
 * requested, so a definition may depend on a type declared in a later group.
 */
val loginModule = module {

    presenters()
    repositories()
    managers()
    webClient()
    utils()
    waitingRoom()
    onBoarding()
    useCases()
    offlineAccess()
    viewModels()
}


private fun Module.presenters() {

    // Presenters are factories, so every injection point gets a new instance. A single here would
    // share one presenter, and the view and state it holds, across every screen that asks for it.
    factory<HomeContract.Presenter> { HomePresenter(get(), get()) }
    // Each get() is resolved from the type of the matching constructor parameter. Adding or
    // reordering parameters compiles fine, but any type with no definition in a loaded module
    // fails only at runtime, when this presenter is first requested.
    factory<LoginContract.Presenter> { LoginPresenter(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    factory<ReEnrolmentSecurPassContract.Presenter> { ReEnrolmentSecurPassPresenter(get(), get(), get()) }
    factory<LoginIdentifierContract.Presenter> { LoginIdentifierPresenter(get()) }
    factory<LoginSecondaryIdentifierContract.Presenter> { LoginSecondaryIdentifierPresenter() }
    factory<LoginEmvContract.Presenter> { LoginEmvPresenter(get()) }
    // Both password presenters are registered under the same contract type and differ only by
    // qualifier, so callers must pass inputPassword or changePassword to get(); an unqualified
    // request for LoginPasswordContract.Presenter finds neither definition.
    factory<LoginPasswordContract.Presenter>(inputPassword) { LoginPasswordPresenter(get()) }
    factory<LoginPasswordContract.Presenter>(changePassword) { LoginPasswordPresenterChange() }
    factory<LoginSmsContract.Presenter> { LoginSmsPresenter(get(), get(), get(), get(), get()) }
    factory<LoginEmailContract.Presenter> { LoginEmailPresenter(get()) }
    factory<BiometryResetContract.Presenter> { BiometryResetPresenter(get()) }
    factory<ChooseIdentifierContract.Presenter> { ChooseIdentifierPresenter(get()) }
    factory<RedirectionContract.Presenter> { RedirectionPresenter() }
    factory<LoginSecurPassContract.Presenter> { LoginSecurPassPresenter(get(), get()) }
    factory<OnBoardingBiometryContract.Presenter> { OnBoardingBiometryPresenter(get()) }
    factory<StartUpContract.Presenter> { StartUpPresenter(get()) }
    // Seventeen positional dependencies. The same rule applies: every parameter type must have a
    // definition somewhere, or this presenter fails when it is first requested.
    factory<OnBoardingContract.Presenter> { OnBoardingPresenter(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    factory<ChangePasswordContract.Presenter>{ChangePasswordPresenter(get(),get())}
    factory<ContactAdvisorContract.Presenter>{ContactAdvisorPresenter()}
    factory<LoginAispContract.Presenter>{LoginAispPresenter(get(), get(), get(), get(), get())}
    factory<BankSelectionContract.Presenter>{BankSelectionPresenter()}
    factory<MaintenanceContract.Presenter> { MaintenancePresenter(get(), get(), get(), get()) }
    factory<LegalContract.Presenter> { LegalPresenter(get(), get()) }
    factory<AssistanceContract.Presenter>{AssistancePresenter(get(), get(), get())}
    // This callback is one instance for the whole container, so any state it holds survives from
    // one login screen to the next.
    single { NotificationAuthenticationCallback(get(), get())}
    // bind registers the same instance under ModeDebugJob too, so code asking for the interface
    // and code asking for ModeDebugJobByWorker both receive this one object.
    single { ModeDebugJobByWorker(get())}.bind<ModeDebugJob>()
    factory<DpwForProtectedUsersWebviewContract.Presenter>{DpwForProtectedUsersWebviewPresenter()}
    factory<PromoNewsContract.Presenter>{PromoNewsPresenter()}
}
// region Use case


private fun Module.useCases() {
    single { MaintenanceNoticeManager() }
    // A single resolves its get() calls once, on first use. If any of these dependencies is
    // declared as a factory, this use case keeps the one instance it received for the lifetime of
    // the container.
    single { LoginUseCase(get(), get(), get(), get(), get(), get()) }
}
// endregion

// region Web client

private fun Module.webClient() {
    factory { LoginPispWebViewClient(get(), get(), get(), get()) }
}
// endregion

// region Management

private fun Module.managers() {
    single { BiometricHelper(get()) }
    single { BiometricAuthenticationManager(get()) }
    single { LoginPerformanceController() }
    single { OsDeprecationManager() }
    single { ModeDebugManager(get(), get()) }
    // LoginTagManager is a factory, so each injection point gets its own instance, unlike the
    // manager singles above.
    factory { LoginTagManager(get()) }
}

// endregion

// region Repositories
private fun Module.repositories() {
    single { LoginRepository(get()) }
    single { WaitingRoomRepository(get()) }
    single { ForgotCredentialsRepository() }
    single { AccountSelectionRepository() }
    single { OtherAppsAndServicesRepository() }
}
// endregion

// region View models

private fun Module.viewModels(){
    factory { ForgotCredentialsViewModel(get()) }
    factory { ForgotPasswordWithSecurPassViewModel(get(), get(), get()) }
    factory { QuickBalanceSettingsViewModel(get(), get(), get(), get(), get(), get() ) }
    factory { QuickBalanceAccountSelectionViewModel(get(), get(), get(), get()) }
    factory { OtherAppsAndServicesHomeViewModel() }
    factory { OtherAppsAndServicesMainViewModel(get(), get(), get()) }
    factory { LoginPispViewModel(get()) }
    factory { IncentiveOptInViewModel(get(), get()) }
}

// endregion

// region Utils
private fun Module.utils() {
    single { QuickBalanceUtils() }
}
// endregion

// region Waiting room
private fun Module.waitingRoom() {
    // The waiting room data source is shared, and WaitingRoomRepository above receives this same
    // instance through its get().
    single { WaitingRoomDataSource(get()) }
}
// endregion

// region On boarding
private fun Module.onBoarding() {
    // The bind lets code that only knows OnBoardingStepManager resolve this implementation. Both
    // types map to the same single instance.
    single { PulsarOnBoardingStepManager(get()) }.bind<OnBoardingStepManager>()
    single { OnBoardingUseCase(get(), get()) }
    single { BiometryOnBoarding(get()) }
    single { InterstitialOnBoarding(get(), get()) }
    // This is also exposed as OnBoardingSecurPass, so lookups by that type return this same
    // instance rather than a second copy.
    single { SecurPassOnBoarding(get(), get(), get()) }.bind<OnBoardingSecurPass>()
    single { DpwForProtectedUsersUseCase(get(), get()) }
    single { NewsOnBoarding(get()) }
    single { IncentiveOptInOnBoarding(get(), get()) }
}

// endregion

// region Offline acces
private fun Module.offlineAccess() {
    single { OfflineAccessAuthenticationCallback(get(), get(), get(), get()) }
    // This is a factory while the authentication callback above is a single, so each request
    // builds a new manager around the same shared callback.
    factory { OfflineAccessFeaturesManager(get(), get(), get(), get(), get(), get()) }
}
// endregion
