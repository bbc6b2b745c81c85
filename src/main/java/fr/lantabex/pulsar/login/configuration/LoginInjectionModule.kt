/*
 * Registers the login feature's objects in Koin, the dependency-injection container. loginModule
 * hands its module to LoginModuleDefinition.defineModule. Each Module extension function below
 * adds one group of definitions: presenters, use cases, web clients, managers, repositories, view
 * models, utilities, waiting room, onboarding steps or offline access. Most entries pass a named
 * definition object instead of an inline lambda, so the constructor wiring lives in those objects.
 * The choice of single, factory or viewModel sets the lifetime: one shared instance, a new
 * instance on every request, or one instance kept per Android view-model owner.
 */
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
import fr.lantabex.pulsar.login.ui.login.professionalredirection.RedirectionContract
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
import fr.lantabex.pulsar.login.ui.tpp.LoginTppContract
import fr.lantabex.pulsar.login.ui.tpp.LoginTppPresenter
import fr.lantabex.pulsar.login.ui.tpp.aisp.LoginAispContract
import fr.lantabex.pulsar.login.ui.tpp.aisp.LoginAispPresenter
import fr.lantabex.pulsar.login.ui.tpp.pisp.nativepisp.LoginPispViewModel
import fr.lantabex.pulsar.login.ui.tpp.pisp.webviewpisp.LoginPispWebViewClient
import fr.lantabex.pulsar.sdk.configuration.changePassword
import fr.lantabex.pulsar.sdk.configuration.inputPassword
import fr.lantabex.pulsar.sdk.domain.OsDeprecationManager
import fr.lantabex.pulsar.sdk.domain.securpass.OnBoardingSecurPass
import fr.lantabex.pulsar.sdk.ui.onboarding.OnBoardingStepManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import org.koin.androidx.viewmodel.dsl.viewModel
import fr.lantabex.pulsar.login.ui.otherappsandservices.OtherAppsAndServicesViewModel

/**
 * A top-level value, so the module object is built once per process; it still has to be handed to
 * Koin at startup before any of its definitions can be resolved.
 */
val loginModule = module {
    // The block only forwards the module receiver, so which of the install functions below end up
    // in loginModule depends on what defineModule runs.
    LoginModuleDefinition.defineModule(this)
}


/**
 * Every presenter here is a factory, so each injection builds a fresh presenter and no presenter
 * state carries over from one screen to the next. Each type a presenter resolves with get() must
 * be defined in some loaded module, and a missing one only shows up when that presenter is first
 * requested, not at startup.
 */
internal fun Module.installPresenters() {

    factory<HomeContract.Presenter>(definition = HomePresenterDefinition)
    factory<LoginContract.Presenter>(definition = LoginPresenterFactory)
    factory<ReEnrolmentSecurPassContract.Presenter>(definition = ReEnrolmentSecurPassPresenterFactory)
    factory<LoginIdentifierContract.Presenter>(definition = LoginIdentifierPresenterFactory)
    factory<LoginSecondaryIdentifierContract.Presenter>(definition = LoginSecondaryIdentifierPresenterFactory)
    factory<LoginEmvContract.Presenter>(definition = LoginEmvPresenterFactory)
    // Two definitions share the LoginPasswordContract.Presenter type and differ only by the
    // inputPassword and changePassword qualifiers, so callers must inject with one of those
    // qualifiers; a request with no qualifier matches neither.
    factory<LoginPasswordContract.Presenter>(inputPassword, InputPasswordPresenterFactory)
    // Same presenter type as the line above, built by a different definition object; swapping the
    // two qualifiers would hand each caller the other definition's presenter.
    factory<LoginPasswordContract.Presenter>(changePassword, NewPasswordPresenterFactory)
    factory<LoginSmsContract.Presenter>(definition = LoginSmsPresenterFactory)
    factory<LoginEmailContract.Presenter>(definition = LoginEmailPresenterDefinition)
    factory<BiometryResetContract.Presenter>(definition = BiometryResetPresenterDefinition)
    factory<ChooseIdentifierContract.Presenter>(definition = ChooseIdentifierPresenterDefinition)
    factory<RedirectionContract.Presenter>(definition = RedirectionPresenterDefinition)
    factory<LoginSecurPassContract.Presenter>(definition = LoginSecurPassPresenterDefinition)
    factory<OnBoardingBiometryContract.Presenter>(definition = OnBoardingBiometryPresenterFactory)
    factory<StartUpContract.Presenter>(definition = StartUpPresenterFactory)
    // The same rule applies: every parameter type must have a definition somewhere, or this
    // presenter fails when it is first requested.
    factory<OnBoardingContract.Presenter>(definition = OnBoardingPresenterFactory)
    factory<ChangePasswordContract.Presenter>(definition = ChangePasswordPresenterFactory)
    factory<ContactAdvisorContract.Presenter>(definition = ContactAdvisorPresenterFactory)
    factory<LoginAispContract.Presenter>(definition = LoginAispPresenterFactory)
    // Inline definition whose three constructor arguments are each resolved by their declared
    // type, so every parameter type of LoginTppPresenter needs its own definition in a loaded
    // module.
    factory<LoginTppContract.Presenter> { LoginTppPresenter(get(), get(), get()) }
    factory<BankSelectionContract.Presenter>(definition = BankSelectionPresenterFactory)
    factory<MaintenanceContract.Presenter>(definition = MaintenancePresenterFactory)
    factory<LegalContract.Presenter>(definition = LegalPresenterFactory)
    factory<AssistanceContract.Presenter>(definition = AssistancePresenterFactory)
    // No type argument, so the singleton is registered only under the type its definition returns;
    // a request for a supertype or interface of it fails unless that type is added with bind.
    single(definition = NotificationAuthenticationCallbackFactory)
    // bind adds ModeDebugJob as a second lookup type for the same singleton, so callers asking for
    // ModeDebugJob and callers asking for the definition's own type share one instance.
    single(definition = ModeDebugJobByWorkerFactory).bind<ModeDebugJob>()
    factory<DpwForProtectedUsersWebviewContract.Presenter>(definition = DpwForProtectedUsersWebviewPresenterFactory)
    factory<PromoNewsContract.Presenter>(definition = PromoNewsPresenterFactory)
}
// region Use case


internal fun Module.installUseCases() {
    // Both use-case objects are singletons, so one instance, with any state it holds, is shared by
    // every presenter that injects it for the life of the Koin container.
    single(definition = MaintenanceNoticeManagerFactory)
    single(definition = LoginUseCaseFactory)
}
// endregion

// region Web client

internal fun Module.installWebClient() {
    // Registers the LoginPispWebViewClient imported from the tpp.pisp.webviewpisp package, under
    // the type its definition returns; a new client is built on each request.
    factory(definition = LoginPispWebViewClientDefinition)
    // A different LoginPispWebViewClient class from the login.ui.pisp package, hence the fully
    // qualified name. parameters.get() takes a value from what the caller passes through
    // parametersOf, so injecting it without parameters fails; androidContext() needs the Android
    // context to have been given to Koin at startup.
    factory { parameters -> fr.lantabex.pulsar.login.ui.pisp.LoginPispWebViewClient(androidContext(), parameters.get(), get(), get()) }
}
// endregion

// region Management

internal fun Module.managers() {
    // These managers are singletons, so the biometric, performance, OS deprecation and debug-mode
    // managers each keep one shared state; LoginTagManager, just below, is a factory and is built
    // new for each injection.
    single(definition = BiometricHelperDefinition)
    single(definition = BiometricAuthenticationManagerDefinition)
    single(definition = LoginPerformanceControllerDefinition)
    single(definition = OsDeprecationManagerDefinition)
    single(definition = ModeDebugManagerDefinition)
    factory(definition = LoginTagManagerDefinition)
}

// endregion

// region Repositories
internal fun Module.installRepositories() {
    // Repositories are singletons, so any state one of them holds is shared by every presenter,
    // use case and view model that injects it.
    single(definition = LoginRepositoryFactory)
    single(definition = WaitingRoomRepositoryFactory)
    single(definition = ForgotCredentialsRepositoryFactory)
    single(definition = AccountSelectionRepositoryFactory)
    single(definition = OtherAppsAndServicesRepositoryFactory)
}
// endregion

// region View models

internal fun Module.installViewModels(){
    // viewModel definitions give instances to Android's ViewModel store: one instance per owner
    // and key, kept across configuration changes and cleared when the owner is finished for good.
    viewModel(definition = ForgotCredentialsViewModelFactory)
    viewModel(definition = ForgotPasswordWithSecurPassViewModelFactory)
    viewModel(definition = QuickBalanceSettingsViewModelDefinition)
    viewModel(definition = QuickBalanceAccountSelectionViewModelDefinition)
    viewModel(definition = OtherAppsAndServicesHomeViewModelDefinition)
    // Inline definition with one constructor argument resolved by type; this view model comes from
    // the otherappsandservices package itself, apart from the home and main view models around it.
    viewModel { OtherAppsAndServicesViewModel(get()) }
    viewModel(definition = OtherAppsAndServicesMainViewModelDefinition)
    viewModel(definition = LoginPispViewModelDefinition)
    viewModel(definition = IncentiveOptInViewModelDefinition)
}

// endregion

// region Utils
internal fun Module.installUtils() {
    // A single instance, so every caller that resolves QuickBalanceUtils shares it.
    single(definition = QuickBalanceUtilsFactory)
}
// endregion

// region Waiting room
internal fun Module.installWaitingRoom() {
    // A singleton, so every caller that resolves WaitingRoomDataSource, repositories included,
    // gets the same instance.
    single(definition = WaitingRoomDataSourceDefinition)
}
// endregion

// region On boarding
internal fun Module.onBoarding() {
    // bind also exposes the step manager under the SDK's OnBoardingStepManager type, so code that
    // knows only the SDK type receives this same singleton.
    single(definition = PulsarOnBoardingStepManagerDefinition).bind<OnBoardingStepManager>()
    single(definition = OnBoardingUseCaseDefinition)
    // Each onboarding step is a singleton, so one step object and whatever state it keeps live as
    // long as the Koin container.
    single(definition = BiometryOnBoardingDefinition)
    single(definition = InterstitialOnBoardingDefinition)
    // bind also publishes this step under the SDK's OnBoardingSecurPass type, so SDK code that
    // injects that type gets this same singleton.
    single(definition = SecurPassOnBoardingDefinition).bind<OnBoardingSecurPass>()
    single(definition = DpwForProtectedUsersDefinition)
    single(definition = NewsOnBoardingDefinition)
    single(definition = IncentiveOptInOnBoardingDefinition)
}

// endregion

// region Offline acces
internal fun Module.offlineAccess() {
    // The callback is one shared singleton, while OfflineAccessFeaturesManager below is a factory,
    // so each injection gets a new manager and no manager state is shared between callers.
    single(definition = OfflineAccessAuthenticationCallbackDefinition)
    factory(definition = OfflineAccessFeaturesManagerDefinition)
}
// endregion
