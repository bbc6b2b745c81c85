package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.securpass.domain.SecurPassRetrievePendingTransactionsUseCase
import fr.lantabex.pulsar.securpass.domain.repository.SecurPassCleanStateHelper
import fr.lantabex.pulsar.securpass.domain.repository.SecurPassEnrolmentRepository
import fr.lantabex.pulsar.securpass.domain.repository.SecurPassFriendlyNameRepository
import fr.lantabex.pulsar.securpass.domain.repository.SecurPassStateRepository
import fr.lantabex.pulsar.securpass.domain.repository.SecurPassValidationRepository
import fr.lantabex.pulsar.securpass.domain.usecase.SecurPassCloseUseCase
import fr.lantabex.pulsar.securpass.domain.usecase.biometric.SecurPassActivateBiometricUseCase
import fr.lantabex.pulsar.securpass.domain.usecase.enrolment.SecurPassEnrolmentUseCase
import fr.lantabex.pulsar.securpass.domain.usecase.friendlyname.UpdateFriendlyNameUseCase
import fr.lantabex.pulsar.securpass.domain.usecase.pin.SecurPassChangePinUseCase
import fr.lantabex.pulsar.securpass.domain.usecase.state.SecurPassStateUseCase
import fr.lantabex.pulsar.securpass.domain.usecase.validation.SecurPassValidationTransactionUseCase
import fr.lantabex.pulsar.securpass.ui.biometric.activatebiometric.ActivateBiometricContract
import fr.lantabex.pulsar.securpass.ui.biometric.enrolment.BiometricEnrolmentContract
import fr.lantabex.pulsar.securpass.ui.biometric.reset.BiometricOnBoardingContract
import fr.lantabex.pulsar.securpass.ui.blocked.BlockedPinContract
import fr.lantabex.pulsar.securpass.ui.card.VerifyCardViewModel
import fr.lantabex.pulsar.securpass.ui.changepin.ChangePinContract
import fr.lantabex.pulsar.securpass.ui.enrolment.EnrolmentContract
import fr.lantabex.pulsar.securpass.ui.forgot.ForgotPinContract
import fr.lantabex.pulsar.securpass.ui.fraud.SecurPassFraudContract
import fr.lantabex.pulsar.securpass.ui.fraud.SecurPassOutbandFraudContract
import fr.lantabex.pulsar.securpass.ui.fraud.SecurPassThreeDSFraudContract
import fr.lantabex.pulsar.securpass.ui.home.SecurPassHomeContract
import fr.lantabex.pulsar.securpass.ui.ineligible.SecurPassIneligibleContract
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
import fr.lantabex.pulsar.securpass.ui.validation.outband.context.ContextOutbandOperationContract
import fr.lantabex.pulsar.securpass.ui.validation.outband.fraud.FraudInfoOutBandOperationViewModel
import fr.lantabex.pulsar.securpass.ui.validation.outband.fraud.FraudWarningOutBandOperationViewModel
import fr.lantabex.pulsar.securpass.ui.validation.outband.success.OutbandSuccessContract
import fr.lantabex.pulsar.securpass.ui.validation.outband.translation.SecurPassTransactionTranslator
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin resolves each get() only when an instance is requested, so the order of these three calls
 * does not matter. Presenters can depend on use cases and repositories declared later. A type with
 * no definition fails at resolution time, not when the module is built.
 */
val securPassInjectionModule = module {
    installPresenters()
    installRepositories()
    installUseCases()
}

/**
 * Presenters are factories, so every request builds a new presenter. Screens never share presenter
 * state, while the singles they receive are shared app-wide.
 */
private fun Module.installPresenters() {
    // Registered under the contract interface only, so callers must ask for
    // SecurPassSettingsContract.Presenter. Asking for SecurPassSettingsPresenter would find no
    // definition. Each get() takes its type from the matching constructor parameter, so a new
    // parameter needs a definition of that type somewhere in the graph.
    factory<SecurPassSettingsContract.Presenter> {
        SecurPassSettingsPresenter(
            securPassStateUseCase = get(),
            event = get(),
            updateDrawerInfo = get(),
            hasToOnBoard = get(),
            mockSettings = get(),
            mockSettingRouter = get(),
            userRouter = get(),
            securPassRouter = get(),
            metrics = get(),
            endTransactionHandler = get(),
            securPassIneligibleUseCase = get(),
            cleanStateUseCase = get(),
            commonLib = get(),
            faqRouter = get()
        )

    }

    // The binding type is the contract interface, whatever instance<>() returns.
    factory<SecurPassFaqContract.Presenter> { instance<SecurPassFaqPresenter>() }

    factory<SecurPassTransferContract.Presenter> { instance<SecurPassTransferPresenter>() }

    factory<SecurPassOnBoardingContract.Presenter> { instance<SecurPassOnBoardingPresenter>() }

    factory<MockSettingsContract.Presenter> { instance<MockSettingsPresenter>() }

    factory<ConfirmEnrolmentProcessContract.Presenter> { instance<ConfirmEnrolmentPresenter>() }

    factory<ConfirmChangeProcessContract.Presenter> { instance<ConfirmChangePresenter>() }

    factory<EnrolmentContract.Presenter> { instance<EnrolmentPresenter>() }

    // This is the widest presenter graph here. A single resolution pulls in the validation use
    // case, the translator's dependencies through the state use case, and both module factories.
    factory<SecurPassHomeContract.Presenter> {
        SecurPassHomePresenter(
            router = get(),
            securPassStateUseCase = get(),
            metrics = get(),
            closeHomeHandler = get(),
            endTransactionHandler = get(),
            securPassIneligibleUseCase = get(),
            cleanStateUseCase = get(),
            openConfirmEnrolmentProcessHandler = get(),
            openConfirmChangeProcessHandler = get(),
            commonLib = get(),
            userRouter = get(),
            securPassValidationTransactionUseCase = get(),
            acs2faRouter = get(),
            securPassNotificationModuleFactory  = get(),
            securPassEnrolmentModuleFactory = get(),
            securPassRouter = get()
        )
    }

    factory<ChangePinContract.Presenter> {
        ChangePinPresenter(
            changePinUseCase = get(),
            router = get(),
            inferenceEngine = get(),
            openSettingsHomeUseCase = get(),
            metrics = get(),
            securPassRouter = get(),
            securPassStateUseCase = get(),
            endTransactionHandler = get(),
            cleanStateUseCase = get(),
            commonLib = get(),
            userRouter = get()
        )
    }

    // SecurPassTransactionTranslator is declared as a single in installRepositories, so every
    // inband validation presenter shares the same translator instance.
    factory<ValidationInbandTransactionContract.Presenter> {
        ValidationInbandTransactionPresenter(
            inferenceEngine = get(),
            validationTransactionUseCase = get(),
            validationTransactionRouter = get(),
            metrics = get(),
            endTransactionHandler = get(),
            commonLib = get(),
            securPassStateUseCase = get(),
            securPassTransactionTranslator = get(),
            securPassRouter = get(),
            exceptionUtils = get(),
            enrolmentRouter = get()

        )
    }

    factory<ActivateBiometricContract.Presenter> {
        ActivateBiometricPresenter(
            activateBiometricUseCase = get(),
            openSecurPassHomeUseCase = get(),
            inferenceEngine = get(),
            metrics = get(),
            endTransactionHandler = get(),
            commonLib = get(),
            securPassRouter = get()
        )
    }

    factory<NotificationSecurPassContract.Presenter> {
        NotificationSecurPassPresenter(
            closeHandler = get()
        )
    }

    // With no explicit type, the definition is registered under the lambda's result type,
    // VerifyCardViewModel. Requests for any supertype will not find it.
    factory { VerifyCardViewModel(
        securPassRouter = get()
    ) }


    // This takes more collaborators than SecurPassThreeDSFraudPresenter: the state use case,
    // cacheExtras, cleanCallBackCallbacks, cardExternalFraudBuilder and openSecurPassHomeUseCase.
    // It has no domainExceptionHandler. The two presenters are not interchangeable.
    factory<SecurPassOutbandFraudContract.Presenter> {
        SecurPassOutbandFraudPresenter(
            securPassStateUseCase = get(),
            cachePhone = get(),
            openSettingsHomeUseCase = get(),
            openTransferUseCase = get(),
            metrics = get(),
            phoneProvider = get(),
            securPassRouter = get(),
            securPassFraudUseCase = get(),
            userRouter = get(),
            cleanStateUseCase = get(),
            openSecurPassUseCase = get(),
            cacheExtras = get(),
            startCallFraudHandler = get(),
            cleanCallBackCallbacks = get(),
            cardExternalFraudBuilder = get(),
            openSecurPassHomeUseCase = get(),
            commonLib = get()
        )
    }

    factory<SecurPassThreeDSFraudContract.Presenter> {
        SecurPassThreeDSFraudPresenter(
            cachePhone = get(),
            openSettingsHomeUseCase = get(),
            openTransferUseCase = get(),
            metrics = get(),
            phoneProvider = get(),
            securPassRouter = get(),
            securPassFraudUseCase = get(),
            userRouter = get(),
            cleanStateUseCase = get(),
            openSecurPassUseCase = get(),
            startCallFraudHandler = get(),
            commonLib = get(),
            domainExceptionHandler = get()
        )
    }

    factory<SecurPassFraudContract.Presenter> {
        SecurPassFraudPresenter(
            phoneProvider = get(),
            cachePhone = get(),
            metrics = get(),
            openSettingsHomeUseCase = get(),
            cleanStateUseCase = get(),
            securPassRouter = get(),
            inferenceEngine = get(),
            commonLib = get(),
            domainExceptionHandler = get()
        )
    }

    factory<OtpSmsContract.Presenter> {
        OtpSmsPresenter(
            openForgetPinRouterUseCase = get(),
            securPassStateUseCase = get(),
            inferenceEngine = get(),
            commonLib = get(),
            metrics = get(),
            userRouter = get(),
            router = get(),
            securPassFraudUseCase = get(),
            openSettingsForgetPinUseCase = get(),
            isFraudUseCase = get(),
            openSettingsHomeUseCase = get(),
            resultRouter = get(),
            cleanStateUseCase = get(),
            domainExceptionHandler = get()
        )
    }

    factory<ForgotPinContract.Presenter> { ForgotPinPresenter(
        openSecurPassHomeUseCase = get(),
        otpSmsRouter = get(),
        securPassSettingsForgetPinRouter = get(),
        securPassStateUseCase = get(),
        metrics = get(),
        domainExceptionHandler = get(),
        commonLib = get(),
        cleanStateUseCase = get()
    )}

    factory<PinValidationContract.Presenter> { instance<PinValidationPresenter>() }

    factory<IdentityCheckValidationContract.Presenter> { instance<IdentityCheckValidationPresenter>() }

    factory<SecurPassFriendlyNameContract.Presenter> { instance<SecurPassFriendlyNamePresenter>() }

    factory<BlockedPinContract.Presenter> { instance<BlockedPinPresenter>() }

    factory<BiometricEnrolmentContract.Presenter> { instance<BiometricEnrolmentPresenter>() }

    factory<SecurPassIneligibleContract.Presenter> { instance<SecurPassIneligiblePresenter>() }

    factory<ConfirmOperationOutbandContract.Presenter> { instance<ConfirmOperationOutbandPresenter>() }

    factory<OutbandSuccessContract.Presenter> { instance<OutbandSuccessPresenter>() }

    factory<ContextOutbandOperationContract.Presenter> { instance<ContextOutbandOperationPresenter>() }

    factory<BiometricOnBoardingContract.Presenter> { instance<BiometricOnBoardingPresenter>() }

    // Registered under the type the lambda returns, since no binding type is given.
    factory { instance<FraudInfoOutBandOperationViewModel>() }

    factory { instance<FraudWarningOutBandOperationViewModel>() }
}

/**
 * Repositories are singles. Each is created on first request and then shared for the lifetime of
 * the Koin application, so all presenters and use cases see the same instance.
 */
private fun Module.installRepositories() {
    // Bound to the domain interface, which is the type use cases request with get().
    // SecurPassEnrolmentRepositorySdk2 itself is not resolvable by its own type.
    single<SecurPassEnrolmentRepository> {
        SecurPassEnrolmentRepositorySdk2(
            enrolmentService = get(),
            interceptorController = get()
        )
    }

    single<SecurPassStateRepository> {
        SecurPassStateRepositorySdk2(
            stateService = get(),
            securPassCache = get(),
            interceptorController = get()
        )
    }

    single<SecurPassFriendlyNameRepository> {
        SecurPassFriendlyNameRepositorySdk2(
            friendlyNameService = get(),
            interceptorController = get()
        )
    }

    // SecurPassValidationTransactionUseCase and SecurPassRetrievePendingTransactionsUseCase
    // resolve this same instance.
    single<SecurPassValidationRepository> {
        SecurPassValidationRepositorySdk2(
            validationService = get(),
            interceptorController = get(),
            cacheController = get()
        )
    }

    // This is a single that depends only on SecurPassStateUseCase, which is also a single, so the
    // translator never holds a stale short-lived dependency.
    single {
        SecurPassTransactionTranslator(
            securPassStateUseCase = get()
        )
    }

    // Bound to the helper interface. SecurPassCleanStateHelperSdk2 cannot be requested directly.
    single<SecurPassCleanStateHelper> {
        SecurPassCleanStateHelperSdk2(
            openSecurPassSettingsUseCase = get(),
            securPassPinCache = get()
        )
    }
}

/**
 * Use cases are singles. Anything they hold lives as long as the Koin application and is seen by
 * every presenter that receives them.
 */
private fun Module.installUseCases() {
    // SecurPassStateUseCase is shared by many presenters, the translator,
    // SecurPassEnrolmentUseCase, SecurPassChangePinUseCase and SecurPassActivateBiometricUseCase.
    // All of them read state through this one instance.
    single { SecurPassStateUseCase(
        securPassStateRepository = get()
    ) }

    // The parameter is named stateUseCase, but it resolves by type to the single
    // SecurPassStateUseCase above.
    single {
        SecurPassEnrolmentUseCase(
            enrolmentRepository = get(),
            stateUseCase = get(),
            securPassPinCache = get(),
            securPassCache = get(),
            inferenceEngine = get()
        )
    }

    single {
        UpdateFriendlyNameUseCase(
            friendlyNameRepository = get(),
            securPassCache = get()
        )
    }

    single {
        SecurPassChangePinUseCase(
            openSecurPassActivateBiometricUseCase = get(),
            securPassPinCache = get(),
            stateUseCase = get(),
            changePinService = get(),
            changePinInferenceEngine = get(),
            securPassCache = get()
        )
    }

    // The validation repository resolves by its interface to the SecurPassValidationRepositorySdk2
    // single. The three validation caches are passed separately, alongside securPassCache.
    single {
        SecurPassValidationTransactionUseCase(
            validationRepository = get(),
            openIdentityCheckValidationUseCase = get(),
            openSecurPassConfirmInbandUseCase = get(),
            openSecurPassConfirmOutbandUseCase = get(),
            navigateToContextOutbandOperationUseCase = get(),
            securPassValidationOutbandCache = get(),
            securPassValidationInbandCache = get(),
            securPassValidationCache = get(),
            securPassCache = get()
        )
    }

    // This receives the same SecurPassValidationRepository instance as
    // SecurPassValidationTransactionUseCase, since the repository is a single.
    single {
        SecurPassRetrievePendingTransactionsUseCase(
            validationRepository = get(),
            securPassValidationOutbandCache = get(),
            otpManagerSdk2 = get()
        )
    }

    single {
        SecurPassActivateBiometricUseCase(
            securPassStateUseCase = get()
        )
    }

    // This is a single, so the clean-state and open-home dependencies it resolves on first use are
    // the ones kept afterwards.
    single { SecurPassCloseUseCase(
        securPassCleanStateUseCase = get(),
        openHomeUseCase = get()
    ) }

}
