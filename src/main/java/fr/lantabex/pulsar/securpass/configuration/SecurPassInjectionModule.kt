/*
 * Declares the Koin module that wires the SecurPass feature. A single top-level value runs a
 * builder that calls three private extension functions, and each one registers a group of
 * definitions on the same Module. Presenters and the navigator are registered as factories, three
 * view models through the viewModel DSL, and the remaining services and use cases as singles.
 * Every definition lambda passes its Koin scope and its parameter holder to a builder call, so
 * dependencies are resolved there rather than here. The outband cache is also bound to a second
 * type, so both types return one shared object.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassIsInbandAlgorithm
import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassStateProvider
import fr.lantabex.pulsar.sdk.domain.securpass.notification.NotificationActivationHandler
import fr.lantabex.pulsar.sdk.domain.securpass.notification.SecurPassNotificationActivationManager
import fr.lantabex.pulsar.sdk.domain.securpass.transferreinstall.SecurPassOnBoardingTransferReinstallHandler
import fr.lantabex.pulsar.sdk.domain.securpass.transferreinstall.SecurPassOnBoardingTransferReinstallManager
import fr.lantabex.pulsar.sdk.ui.controller.navigation.SecurPassNavigationProvider
import fr.lantabex.pulsar.sdk.ui.securpass.SecurPassOnlyController
import fr.lantabex.pulsar.sdk.ui.securpass.SecurPassOutbandCache
import fr.lantabex.pulsar.securpass.data.notification.PulsarSecurPassPushReceiver
import fr.lantabex.pulsar.securpass.data.notification.SecurPassNotificationCreator
import fr.lantabex.pulsar.securpass.data.sdk.ActivationCodeTypeProvider
import fr.lantabex.pulsar.securpass.data.sdk.CalculateSecurPassIdController
import fr.lantabex.pulsar.securpass.data.sdk.SecurPassActivationCodeGenerator
import fr.lantabex.pulsar.securpass.data.sdk.SecurPassSDK
import fr.lantabex.pulsar.securpass.data.sdk.permission.SecurPassPermissionController
import fr.lantabex.pulsar.securpass.domain.SecurPassRetrievePendingTransactionsUseCase
import fr.lantabex.pulsar.securpass.domain.biometric.BiometricSecurPassManager
import fr.lantabex.pulsar.securpass.domain.connection.SecurPassLoggedUserController
import fr.lantabex.pulsar.securpass.domain.digitalmarketing.InBandDigitalMarketingHandler
import fr.lantabex.pulsar.securpass.domain.interop.PulsarSecurPassNavigationProvider
import fr.lantabex.pulsar.securpass.domain.interop.PulsarSecurPassStateProvider
import fr.lantabex.pulsar.securpass.domain.repository.SecurPassCleanStateHelper
import fr.lantabex.pulsar.securpass.domain.repository.SecurPassEnrolmentRepository
import fr.lantabex.pulsar.securpass.domain.repository.SecurPassFriendlyNameRepository
import fr.lantabex.pulsar.securpass.domain.repository.SecurPassStateRepository
import fr.lantabex.pulsar.securpass.domain.repository.SecurPassValidationRepository
import fr.lantabex.pulsar.securpass.domain.usecase.SecurPassAuthenticationCallback
import fr.lantabex.pulsar.securpass.domain.usecase.SecurPassCloseUseCase
import fr.lantabex.pulsar.securpass.domain.usecase.biometric.SecurPassActivateBiometricUseCase
import fr.lantabex.pulsar.securpass.domain.usecase.enrolment.CardEncryptionController
import fr.lantabex.pulsar.securpass.domain.usecase.enrolment.SecurPassEnrolmentUseCase
import fr.lantabex.pulsar.securpass.domain.usecase.friendlyname.UpdateFriendlyNameUseCase
import fr.lantabex.pulsar.securpass.domain.usecase.model.SecurPassCancelationDelegate
import fr.lantabex.pulsar.securpass.domain.usecase.pin.SecurPassChangePinUseCase
import fr.lantabex.pulsar.securpass.domain.usecase.pin.controler.PinValidator
import fr.lantabex.pulsar.securpass.domain.usecase.pin.controler.UpdateSecurPassCredentialController
import fr.lantabex.pulsar.securpass.domain.usecase.state.SecurPassStateUseCase
import fr.lantabex.pulsar.securpass.domain.usecase.validation.SecurPassValidationTransactionUseCase
import fr.lantabex.pulsar.securpass.ui.SecurPassNavigator
import fr.lantabex.pulsar.securpass.ui.biometric.activatebiometric.ActivateBiometricContract
import fr.lantabex.pulsar.securpass.ui.biometric.enrolment.BiometricEnrolmentContract
import fr.lantabex.pulsar.securpass.ui.biometric.reset.BiometricOnBoardingContract
import fr.lantabex.pulsar.securpass.ui.blocked.BlockedPinContract
import fr.lantabex.pulsar.securpass.ui.card.VerifyCardViewModel
import fr.lantabex.pulsar.securpass.ui.changepin.ChangePinContract
import fr.lantabex.pulsar.securpass.ui.controller.SecurPassOutbandController
import fr.lantabex.pulsar.securpass.ui.enrolment.EnrolmentContract
import fr.lantabex.pulsar.securpass.ui.forgot.ForgotPinContract
import fr.lantabex.pulsar.securpass.ui.fraud.SecurPassFraudContract
import fr.lantabex.pulsar.securpass.ui.fraud.SecurPassOutbandFraudContract
import fr.lantabex.pulsar.securpass.ui.fraud.SecurPassThreeDSFraudContract
import fr.lantabex.pulsar.securpass.ui.home.SecurPassHomeContract
import fr.lantabex.pulsar.securpass.ui.ineligible.SecurPassIneligibleContract
import fr.lantabex.pulsar.securpass.ui.lifecycle.SecurPassApplicationCallback
import fr.lantabex.pulsar.securpass.ui.mocksettings.MockSettingsContract
import fr.lantabex.pulsar.securpass.ui.notification.NotificationSecurPassContract
import fr.lantabex.pulsar.securpass.ui.onboarding.SecurPassOnBoardingContract
import fr.lantabex.pulsar.securpass.ui.pin.PinValidationContract
import fr.lantabex.pulsar.securpass.ui.settings.SecurPassSettingsContract
import fr.lantabex.pulsar.securpass.ui.settings.faq.SecurPassFaqContract
import fr.lantabex.pulsar.securpass.ui.settings.friendlyName.SecurPassFriendlyNameContract
import fr.lantabex.pulsar.securpass.ui.sms.OtpSmsContract
import fr.lantabex.pulsar.securpass.ui.success.changeprocess.ConfirmChangeProcessContract
import fr.lantabex.pulsar.securpass.ui.success.enrolment.ConfirmEnrolmentProcessContract
import fr.lantabex.pulsar.securpass.ui.transfer.SecurPassTransferContract
import fr.lantabex.pulsar.securpass.ui.validation.inband.IdentityCheckValidationContract
import fr.lantabex.pulsar.securpass.ui.validation.inband.ValidationInbandTransactionContract
import fr.lantabex.pulsar.securpass.ui.validation.outband.ConfirmOperationOutbandContract
import fr.lantabex.pulsar.securpass.ui.validation.outband.cache.PulsarSecurPassOutbandCache
import fr.lantabex.pulsar.securpass.ui.validation.outband.context.ContextOutbandOperationContract
import fr.lantabex.pulsar.securpass.ui.validation.outband.fraud.FraudInfoOutBandOperationViewModel
import fr.lantabex.pulsar.securpass.ui.validation.outband.fraud.FraudWarningOutBandOperationViewModel
import fr.lantabex.pulsar.securpass.ui.validation.outband.success.OutbandSuccessContract
import fr.lantabex.pulsar.securpass.ui.validation.outband.translation.SecurPassTransactionTranslator
import morpho.ccmid.android.sdk.service.ICcmidTerminalService
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The builder runs once, when this top-level property is initialised, and it only registers
 * definitions; no instance is created until a type is first requested. Each type is registered
 * once across the three groups, and Koin looks definitions up by type when they are requested.
 * Because of this, the three install calls below can run in any order.
 */
val securPassInjectionModule = module {
    installPresenters()
    installRepositories()
    installUseCases()
}

/**
 * Presenters are factories, so every request builds a new presenter. Screens never share presenter
 * state, while the singles they receive are shared app-wide. Each definition object reads the
 * parameters its screen passes (parametersOf) and resolves the rest by type.
 */
private fun Module.installPresenters() {
    // In each lambda, this is the Koin Scope that the builder uses to resolve further
    // dependencies, and it is the ParametersHolder built from the caller's parametersOf. If the
    // caller passes no parameters, the holder is empty, and a builder that reads a parameter which
    // was not passed throws when the object is requested.
    factory<ActivateBiometricContract.Presenter> { ActivateBiometricPresenterFactory(this, it) }
    // Definitions here are built either by a builder function or by an instance(...) call on a
    // definition object, and both styles receive the same scope and parameters. Whether Koin
    // caches the result depends only on the keyword used (factory, single or viewModel), not on
    // which style builds it.
    factory<BiometricEnrolmentContract.Presenter> { BiometricEnrolmentPresenterDefinition.instance(this, it) }
    factory<BiometricOnBoardingContract.Presenter> { BiometricOnBoardingPresenterFactory(this, it) }
    factory<BlockedPinContract.Presenter> { BlockedPinPresenterDefinition.instance(this, it) }
    factory<ChangePinContract.Presenter> { ChangePinPresenterFactory(this, it) }
    factory<ConfirmEnrolmentProcessContract.Presenter> { ConfirmEnrolmentProcessPresenterFactory(this, it) }
    factory<ConfirmOperationOutbandContract.Presenter> { ConfirmOperationOutbandPresenterDefinition.instance(this, it) }
    factory<ConfirmChangeProcessContract.Presenter> { ConfirmProcessPresenterFactory(this, it) }
    factory<ContextOutbandOperationContract.Presenter> { ContextOutbandOperationPresenterFactory(this, it) }
    factory<EnrolmentContract.Presenter> { EnrolmentPresenterFactory(this, it) }
    factory<SecurPassFaqContract.Presenter> { FaqPresenterDefinition.instance(this, it) }
    factory<ForgotPinContract.Presenter> { ForgotPinPresenterFactory(this, it) }
    factory<SecurPassFriendlyNameContract.Presenter> { FriendlyNamePresenterDefinition.instance(this, it) }
    factory<SecurPassHomeContract.Presenter> { HomePresenterFactory(this, it) }
    factory<IdentityCheckValidationContract.Presenter> { IdentityCheckValidationPresenterDefinition.instance(this, it) }
    factory<MockSettingsContract.Presenter> { MockSettingsPresenterFactory(this, it) }
    factory<NotificationSecurPassContract.Presenter> { NotificationSecurPassPresenterFactory(this, it) }
    factory<OtpSmsContract.Presenter> { OtpSmsPresenterFactory(this, it) }
    factory<OutbandSuccessContract.Presenter> { OutbandSuccessPresenterDefinition.instance(this, it) }
    factory<PinValidationContract.Presenter> { PinValidationPresenterDefinition.instance(this, it) }
    factory<SecurPassFraudContract.Presenter> { SecurPassFraudPresenterFactory(this, it) }
    factory<SecurPassIneligibleContract.Presenter> { SecurPassIneligiblePresenterDefinition.instance(this, it) }
    // The navigator is a factory too, so every screen that injects it gets its own instance. State
    // kept in one navigator is not visible to another, and objects that several screens must see
    // are registered as singles in the groups below.
    factory<SecurPassNavigator> { SecurPassNavigatorFactory(this, it) }
    factory<SecurPassOnBoardingContract.Presenter> { SecurPassOnBoardingPresenterFactory(this, it) }
    factory<SecurPassOutbandFraudContract.Presenter> { SecurPassOutbandFraudPresenterFactory(this, it) }
    factory<SecurPassThreeDSFraudContract.Presenter> { SecurPassThreeDSFraudPresenterFactory(this, it) }
    factory<SecurPassSettingsContract.Presenter> { SettingsPresenterFactory(this, it) }
    factory<SecurPassTransferContract.Presenter> { TransferSecurPassPresenterFactory(this, it) }
    // Each presenter is registered under its Contract.Presenter interface type. A caller must ask
    // for that interface, because asking for a concrete presenter class finds no definition and
    // fails at resolution.
    factory<ValidationInbandTransactionContract.Presenter> { ValidationInbandTransactionPresenterFactory(this, it) }

    // View models are scoped to the screen that asks for them through by viewModel().
    viewModel<FraudInfoOutBandOperationViewModel> { FraudInfoOutBandOperationViewModelFactory(this, it) }
    // Unlike the factories above, a view model requested again by the same owner returns the
    // instance that owner already holds, so its state survives configuration changes. Parameters
    // passed on a later request from that owner are ignored, because the builder is not called
    // again.
    viewModel<FraudWarningOutBandOperationViewModel> { FraudWarningOutBandOperationViewModelFactory(this, it) }
    viewModel<VerifyCardViewModel> { VerifyCardViewModelFactory(this, it) }
}

/**
 * Repositories, the SDK and the controllers are singles. Each is created on first request and then
 * shared for the lifetime of the Koin application, so all presenters and use cases see the same
 * instance.
 */
private fun Module.installRepositories() {
    // Singles also receive the parameter holder, but Koin calls the builder only once. The
    // instance keeps whatever the first caller passed, and parameters from every later get are
    // ignored. For example, if one screen first resolves this type with parametersOf(x) and
    // another later resolves it with parametersOf(y), both receive the instance built with x.
    single<CalculateSecurPassIdController> { CalculateSecurPassIdControllerFactory(this, it) }
    single<CardEncryptionController> { CardEncryptionControllerFactory(this, it) }
    single<SecurPassCleanStateHelper> { CleanStateHelperFactory(this, it) }
    single<SecurPassEnrolmentRepository> { EnrolmentRepositoryFactory(this, it) }
    single<SecurPassFriendlyNameRepository> { FriendlyNameRepositoryFactory(this, it) }
    single<InBandDigitalMarketingHandler> { InBandDigitalMarketingHandlerDefinition.instance(this, it) }
    single<PulsarSecurPassNavigationProvider> { PulsarSecurPassNavigationProviderDefinition.instance(this, it) }
    single<SecurPassOnBoardingTransferReinstallHandler> { PulsarSecurPassOnBoardingTransferReinstallHandlerDefinition.instance(this, it) }
    single<SecurPassOnlyController> { PulsarSecurPassOnlyControllerDefinition.instance(this, it) }
    // Screens ask for the cache through its interface, the controllers through this class.
    single<PulsarSecurPassOutbandCache> { PulsarSecurPassOutbandCacheDefinition.instance(this, it) } bind SecurPassOutbandCache::class
    single<PulsarSecurPassPushReceiver> { PulsarSecurPassPushReceiverDefinition.instance(this, it) }
    single<SecurPassActivationCodeGenerator> { SecurPassActivationCodeGeneratorFactory(this, it) }
    single<SecurPassAuthenticationCallback> { SecurPassAuthenticationCallbackDefinition.instance(this, it) }
    single<SecurPassCancelationDelegate> { SecurPassCancelationDelegateFactory(this, it) }
    single<SecurPassIsInbandAlgorithm> { SecurPassIsInbandAlgorithmFactory(this, it) }
    single<SecurPassLoggedUserController> { SecurPassLoggedUserControllerFactory(this, it) }
    single<PinValidator> { PinValidatorFactory(this, it) }
    single<ActivationCodeTypeProvider> { ActivationCodeTypeProviderFactory(this, it) }
    single<SecurPassApplicationCallback> { SecurPassApplicationCallbackFactory(this, it) }
    single<SecurPassOutbandController> { SecurPassOutbandControllerFactory(this, it) }
    single<BiometricSecurPassManager> { BiometricSecurPassManagerFactory(this, it) }
    // SecurPassStateProvider and PulsarSecurPassStateProvider on the next line are separate
    // definitions of separate types, so each has its own single instance. Nothing in this module
    // links them; any sharing between them happens inside their builders.
    single<SecurPassStateProvider> { SecurPassStateProviderWrapperFactory(this, it) }
    single<PulsarSecurPassStateProvider> { PulsarSecurPassStateProviderFactory(this, it) }
    // This follows the same pattern as the state providers: SecurPassNavigationProvider here and
    // PulsarSecurPassNavigationProvider earlier in this group are two independent singles.
    single<SecurPassNavigationProvider> { SecurPassNavigationProviderWrapperDefinition.instance(this, it) }
    single<NotificationActivationHandler> { SecurPassNotificationActivationHandlerDefinition.instance(this, it) }
    single<SecurPassNotificationActivationManager> { SecurPassNotificationActivationManagerDefinition.instance(this, it) }
    single<SecurPassNotificationCreator> { SecurPassNotificationCreatorDefinition.instance(this, it) }
    single<SecurPassOnBoardingTransferReinstallManager> { SecurPassOnBoardingTransferReinstallManagerDefinition.instance(this, it) }
    single<SecurPassPermissionController> { SecurPassPermissionControllerFactory(this, it) }
    // The SDK object and the terminal service are singles, so every consumer holds the same object
    // until the Koin application stops. If a builder throws, the exception reaches the first
    // requester and nothing is cached, so the build is attempted again on the next request.
    single<SecurPassSDK> { SecurPassSDKFactory(this, it) }
    // ICcmidTerminalService is an interface from the external SDK package, and it is registered
    // here under that interface type. Any code that resolves that type, inside or outside
    // SecurPass, receives this single.
    single<ICcmidTerminalService> { SecurPassTerminalServiceFactory(this, it) }
    single<SecurPassStateRepository> { StateRepositoryFactory(this, it) }
    single<SecurPassTransactionTranslator> { TransactionTranslatorFactory(this, it) }
    single<UpdateSecurPassCredentialController> { UpdateSecurPassCredentialControllerDefinition.instance(this, it) }
    single<SecurPassValidationRepository> { ValidationRepositoryFactory(this, it) }
}

/**
 * Use cases are singles. Anything they hold lives as long as the Koin application and is seen by
 * every screen.
 */
private fun Module.installUseCases() {
    // The use cases are singles like the services above. Koin builds each one on its first
    // request, so a use case that nothing requests is never created.
    single<SecurPassChangePinUseCase> { ChangePinUseCaseFactory(this, it) }
    single<SecurPassEnrolmentUseCase> { EnrolmentUseCaseFactory(this, it) }
    single<SecurPassValidationTransactionUseCase> { ValidationTransactionUseCaseFactory(this, it) }
    single<SecurPassRetrievePendingTransactionsUseCase> { RetrievePendingTransactionsUseCaseFactory(this, it) }
    single<SecurPassActivateBiometricUseCase> { ActivateBiometricUseCaseFactory(this, it) }
    single<SecurPassCloseUseCase> { CloseUseCaseFactory(this, it) }
    // None of the definitions in this module sets createdAtStart. Starting Koin therefore builds
    // none of these singles, and the cost of building each one falls on its first requester.
    single<SecurPassStateUseCase> { StateUseCaseFactory(this, it) }
    single<UpdateFriendlyNameUseCase> { UpdateFriendlyNameUseCaseFactory(this, it) }
}
