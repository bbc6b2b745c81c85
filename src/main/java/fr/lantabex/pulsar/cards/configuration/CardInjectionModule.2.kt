package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.cards.datasource.NfcState
import fr.lantabex.pulsar.cards.domain.onboarding.steps.CardOnBoardingUseCase
import fr.lantabex.pulsar.cards.domain.onboarding.steps.ECBOnBoarding
import fr.lantabex.pulsar.cards.domain.repository.card.CardRepository
import fr.lantabex.pulsar.cards.domain.repository.ecard.ECardRepository
import fr.lantabex.pulsar.cards.domain.repository.fraudalert.FraudAlertRepository
import fr.lantabex.pulsar.cards.domain.repository.mobpay.MobPayRepository
import fr.lantabex.pulsar.cards.domain.usecase.CardAuthenticationCallBack
import fr.lantabex.pulsar.cards.domain.usecase.CardDataProvider
import fr.lantabex.pulsar.cards.domain.usecase.CardVisaPromoBenefitsProvider
import fr.lantabex.pulsar.cards.domain.usecase.card.CardBlockingUseCase
import fr.lantabex.pulsar.cards.domain.usecase.card.CardManageUseCase
import fr.lantabex.pulsar.cards.domain.usecase.fraudalert.CardFraudAlertUseCase
import fr.lantabex.pulsar.cards.domain.usecase.mobpay.MobPayUseCase
import fr.lantabex.pulsar.cards.domain.usecase.samsung.CardSamsungEnrollmentUseCase
import fr.lantabex.pulsar.cards.domain.usecase.secret.CardSecretInformationUseCase
import fr.lantabex.pulsar.cards.domain.usecase.thresholds.ThresholdsUseCase
import fr.lantabex.pulsar.cards.ui.blocking.CardBlockingContract
import fr.lantabex.pulsar.cards.ui.blocking.CardBlockingPresenter
import fr.lantabex.pulsar.cards.ui.blocking.CardBlockingRouter
import fr.lantabex.pulsar.cards.ui.blocking.blocking.confirm.CardBlockingConfirmContract
import fr.lantabex.pulsar.cards.ui.blocking.blocking.confirm.CardBlockingConfirmPresenter
import fr.lantabex.pulsar.cards.ui.blocking.blocking.reason.CardBlockingReasonContract
import fr.lantabex.pulsar.cards.ui.blocking.blocking.reason.CardBlockingReasonPresenter
import fr.lantabex.pulsar.cards.ui.blocking.blocking.result.CardBlockingResultContract
import fr.lantabex.pulsar.cards.ui.blocking.blocking.result.CardBlockingResultPresenter
import fr.lantabex.pulsar.cards.ui.blocking.disclaimer.CardBlockingDisclaimerContract
import fr.lantabex.pulsar.cards.ui.blocking.disclaimer.CardBlockingDisclaimerPresenter
import fr.lantabex.pulsar.cards.ui.blocking.disclaimerdigital.CardBlockingDisclaimerDigitalContract
import fr.lantabex.pulsar.cards.ui.blocking.disclaimerdigital.CardBlockingDisclaimerDigitalPresenter
import fr.lantabex.pulsar.cards.ui.blocking.fraud.CardFraudDeclarationContract
import fr.lantabex.pulsar.cards.ui.blocking.fraud.CardFraudDeclarationPresenter
import fr.lantabex.pulsar.cards.ui.blocking.order.online.CardOrderOnlineContract
import fr.lantabex.pulsar.cards.ui.blocking.order.online.CardOrderOnlinePresenter
import fr.lantabex.pulsar.cards.ui.blocking.order.phone.CardOrderByPhoneContract
import fr.lantabex.pulsar.cards.ui.blocking.order.phone.CardOrderByPhonePresenter
import fr.lantabex.pulsar.cards.ui.blocking.order.result.CardOrderResultContract
import fr.lantabex.pulsar.cards.ui.blocking.order.result.CardOrderResultPresenter
import fr.lantabex.pulsar.cards.ui.blocking.pricing.CardPricingContract
import fr.lantabex.pulsar.cards.ui.blocking.pricing.CardPricingPresenter
import fr.lantabex.pulsar.cards.ui.cardinfodetail.CardInfoDetailViewModel
import fr.lantabex.pulsar.cards.ui.digitalcard.CardActivationViewModel
import fr.lantabex.pulsar.cards.ui.digitalcard.DigitalCardDisplayContract
import fr.lantabex.pulsar.cards.ui.digitalcard.DigitalCardPresenter
import fr.lantabex.pulsar.cards.ui.digitalcard.eula.CardEulaViewModel
import fr.lantabex.pulsar.cards.ui.ecb.amountdetail.ECBAmountDetailViewModel
import fr.lantabex.pulsar.cards.ui.ecb.creation.cardselection.ECBCreationCardSelectionViewModel
import fr.lantabex.pulsar.cards.ui.ecb.creation.settings.ECBCreationSettingsViewModel
import fr.lantabex.pulsar.cards.ui.ecb.subscription.CardSubscriptionECBViewModel
import fr.lantabex.pulsar.cards.ui.ecb.subscription.cardselection.CardSelectionECBViewModel
import fr.lantabex.pulsar.cards.ui.ecb.subscription.eula.CardEulaECardViewModel
import fr.lantabex.pulsar.cards.ui.faq.CardFaqContract
import fr.lantabex.pulsar.cards.ui.faq.CardFaqPresenter
import fr.lantabex.pulsar.cards.ui.fraudalert.confirmation.CardFraudAlertConfirmationContract
import fr.lantabex.pulsar.cards.ui.fraudalert.confirmation.CardFraudAlertConfirmationPresenter
import fr.lantabex.pulsar.cards.ui.fraudalert.doubtremoval.CardDoubtRemovalContract
import fr.lantabex.pulsar.cards.ui.fraudalert.doubtremoval.CardDoubtRemovalPresenter
import fr.lantabex.pulsar.cards.ui.fraudalert.info.CardFraudAlertInfoContract
import fr.lantabex.pulsar.cards.ui.fraudalert.info.CardFraudAlertInfoPresenter
import fr.lantabex.pulsar.cards.ui.fraudalert.list.CardFraudAlertListContract
import fr.lantabex.pulsar.cards.ui.fraudalert.list.CardFraudAlertListPresenter
import fr.lantabex.pulsar.cards.ui.fraudalert.operationsdetails.CardFraudAlertOperationsDetailsContract
import fr.lantabex.pulsar.cards.ui.fraudalert.operationsdetails.CardFraudAlertOperationsDetailsPresenter
import fr.lantabex.pulsar.cards.ui.fraudalert.operationsdetails.CardPhishingPreventionContract
import fr.lantabex.pulsar.cards.ui.fraudalert.operationsdetails.CardPhishingPreventionPresenter
import fr.lantabex.pulsar.cards.ui.fraudalert.signal.CardFraudSignalContract
import fr.lantabex.pulsar.cards.ui.fraudalert.signal.CardFraudSignalPresenter
import fr.lantabex.pulsar.cards.ui.insurance.CardExtraContract
import fr.lantabex.pulsar.cards.ui.insurance.CardExtraPresenter
import fr.lantabex.pulsar.cards.ui.manage.CardManageContract
import fr.lantabex.pulsar.cards.ui.manage.CardManagePresenter
import fr.lantabex.pulsar.cards.ui.manage.carousel.CardCarouselItemContract
import fr.lantabex.pulsar.cards.ui.manage.carousel.CardCarouselItemPresenter
import fr.lantabex.pulsar.cards.ui.manage.error.featurenotallowed.CardFeatureNotAllowedContract
import fr.lantabex.pulsar.cards.ui.manage.error.featurenotallowed.CardFeatureNotAllowedPresenter
import fr.lantabex.pulsar.cards.ui.manage.list.CardManageListViewModel
import fr.lantabex.pulsar.cards.ui.manage.menu.CardMenuViewModel
import fr.lantabex.pulsar.cards.ui.manage.menu.models.CardMenuProvider
import fr.lantabex.pulsar.cards.ui.onboarding.CardOnBoardingContract
import fr.lantabex.pulsar.cards.ui.onboarding.CardOnBoardingPresenter
import fr.lantabex.pulsar.cards.ui.paymentmethod.CardPaymentMethodContract
import fr.lantabex.pulsar.cards.ui.paymentmethod.CardPaymentMethodPresenter
import fr.lantabex.pulsar.cards.ui.paymentmethod.helper.CardPaymentMethodMenuBuilder
import fr.lantabex.pulsar.cards.ui.samsung.CardSamsungEnrollmentContract
import fr.lantabex.pulsar.cards.ui.samsung.CardSamsungEnrollmentPresenter
import fr.lantabex.pulsar.cards.ui.samsung.confirmation.CardSamsungConfirmationContract
import fr.lantabex.pulsar.cards.ui.samsung.confirmation.CardSamsungConfirmationPresenter
import fr.lantabex.pulsar.cards.ui.samsung.verification.CardSamsungVerificationContract
import fr.lantabex.pulsar.cards.ui.samsung.verification.CardSamsungVerificationPresenter
import fr.lantabex.pulsar.cards.ui.secretinformation.secretcode.CardSecretCodeContract
import fr.lantabex.pulsar.cards.ui.secretinformation.secretcode.CardSecretCodePresenter
import fr.lantabex.pulsar.cards.ui.thresholds.balance.ThresholdsBalanceContract
import fr.lantabex.pulsar.cards.ui.thresholds.balance.ThresholdsBalancePresenter
import fr.lantabex.pulsar.cards.ui.thresholds.details.ThresholdsDetailsContract
import fr.lantabex.pulsar.cards.ui.thresholds.details.ThresholdsDetailsPresenter
import fr.lantabex.pulsar.cards.ui.thresholds.increase.ThresholdsIncreaseContract
import fr.lantabex.pulsar.cards.ui.thresholds.increase.ThresholdsIncreasePresenter
import fr.lantabex.pulsar.cards.ui.thresholds.parentchild.ThresholdsParentChildOfferContract
import fr.lantabex.pulsar.cards.ui.thresholds.parentchild.ThresholdsParentChildOfferPresenter
import fr.lantabex.pulsar.cards.ui.thresholds.parentchild.modification.ThresholdsModificationContract
import fr.lantabex.pulsar.cards.ui.thresholds.parentchild.modification.ThresholdsModificationPresenter
import fr.lantabex.pulsar.cards.ui.thresholds.parentchild.modification.result.ThresholdsModificationResultContract
import fr.lantabex.pulsar.cards.ui.thresholds.parentchild.modification.result.ThresholdsModificationResultPresenter
import fr.lantabex.pulsar.cards.ui.thresholds.parentchild.modification.selection.ThresholdsModificationSelectionContract
import fr.lantabex.pulsar.cards.ui.thresholds.parentchild.modification.selection.ThresholdsModificationSelectionPresenter
import fr.lantabex.pulsar.cards.ui.thresholds.progress.ThresholdsProgressContract
import fr.lantabex.pulsar.cards.ui.thresholds.progress.ThresholdsProgressPresenter
import fr.lantabex.pulsar.cards.ui.visabenefits.CardVisaBenefitsContract
import fr.lantabex.pulsar.cards.ui.visabenefits.CardVisaBenefitsPresenter
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

// Aggregates every card feature definition.
val cardInjectionModule: Module = module {

    // Each call adds its definitions to this one module. Koin resolves get() lazily, when an
    // instance is first requested, so a definition here can depend on one added by a later call,
    // such as those in repositoriesInjection.
    onboardingInjection()

    mainFeaturesInjection()

    thresholdsInjection()

    blockingInjection()

    cardSecretInjection()

    fraudAlertInjection()

    samsungEnrollmentInjection()

    promoBenefitsInjection()

    eCBInjection()

    digitalCardInjection()

    mobPayInjection()

    repositoriesInjection()
}

fun Module.blockingInjection() {
    // Use cases registered with single are built once per Koin container, on first request, and
    // shared by every presenter that injects them. Any state they keep therefore outlives a single
    // screen.
    single<CardBlockingUseCase> {
        CardBlockingUseCase(
            get(),
            get(),
            get()
        )
    }

    single<CardBlockingRouter> {
        CardBlockingRouter(
            get(),
            get()
        )
    }

    // Presenters use factory, so each screen gets a fresh instance with no state left over from an
    // earlier one. The compiler checks that the number of get() calls matches the constructor. A
    // parameter type with no definition fails only at runtime, when this presenter is first
    // requested.
    factory<CardBlockingContract.Presenter> {
        CardBlockingPresenter(get(), get(), get(), get(), get(), get())
    }

    factory<CardBlockingDisclaimerContract.Presenter> {
        CardBlockingDisclaimerPresenter(
            get(),
            get(),
            get(),
            get(named(NFC_ENROLLMENT_STATE)),
            get()
        )
    }

    factory<CardBlockingConfirmContract.Presenter> {
        CardBlockingConfirmPresenter(get(), get())
    }

    factory<CardBlockingReasonContract.Presenter> {
        CardBlockingReasonPresenter(get(), get(), get(), get())
    }

    factory<CardOrderResultContract.Presenter> {
        CardOrderResultPresenter(get())
    }

    factory<CardBlockingResultContract.Presenter> {
        CardBlockingResultPresenter(get())
    }

    factory<CardBlockingDisclaimerDigitalContract.Presenter> {
        CardBlockingDisclaimerDigitalPresenter(get())
    }

    factory<CardOrderOnlineContract.Presenter> {
        CardOrderOnlinePresenter(get(), get())
    }

    factory<CardOrderByPhoneContract.Presenter> {
        CardOrderByPhonePresenter(get())
    }

    factory<CardPricingContract.Presenter> {
        CardPricingPresenter(get())
    }

    factory<CardFraudDeclarationContract.Presenter> {
        CardFraudDeclarationPresenter(get())
    }
}

fun Module.samsungEnrollmentInjection() {
    single<CardSamsungEnrollmentUseCase> {
        CardSamsungEnrollmentUseCase(
            get()
        )
    }

    factory<CardSamsungEnrollmentContract.Presenter> {
        CardSamsungEnrollmentPresenter(get(), get(), get(), get(), get())
    }

    factory<CardSamsungConfirmationContract.Presenter> {
        CardSamsungConfirmationPresenter(get(), get())
    }

    factory<CardSamsungVerificationContract.Presenter> {
        CardSamsungVerificationPresenter(get())
    }
}

fun Module.fraudAlertInjection() {
    single<CardFraudAlertUseCase> {
        CardFraudAlertUseCase(
            get(),
            get(),
            get(),
            get()
        )
    }

    factory<CardPhishingPreventionContract.Presenter> {
        CardPhishingPreventionPresenter(get())
    }

    factory<CardDoubtRemovalContract.Presenter> {
        CardDoubtRemovalPresenter(get(), get(), get())
    }

    factory<CardFraudAlertInfoContract.Presenter> {
        CardFraudAlertInfoPresenter()
    }

    factory<CardFraudAlertListContract.Presenter> {
        CardFraudAlertListPresenter(get())
    }

    factory<CardFraudAlertConfirmationContract.Presenter> {
        CardFraudAlertConfirmationPresenter()
    }

    factory<CardFraudSignalContract.Presenter> {
        // get() calls are matched to constructor parameters by position, so the qualified lookup
        // must stay in the slot of the parameter that expects it.
        CardFraudSignalPresenter(get(), get(), get(), get(named(STC_HAS_CREDIT_DEBT)))
    }

    factory<CardFraudAlertOperationsDetailsContract.Presenter> {
        CardFraudAlertOperationsDetailsPresenter(
            get(),
            get(),
            get(),
            get(named(NO_OPPOSITION_ON_CARD))
        )
    }
}

fun Module.cardSecretInjection() {
    single<CardSecretInformationUseCase> {
        CardSecretInformationUseCase(
            get(),
            get()
        )
    }

    factory<CardSecretCodeContract.Presenter> {
        CardSecretCodePresenter(get(), get(), get(), get(), get())
    }
}

fun Module.digitalCardInjection() {
    factory<CardActivationViewModel> {
        // There are ten arguments, and the fourth and eighth use the MOBPAY_WEB_URL and
        // CARD_STATUT qualifiers. If a constructor parameter moves, these named lookups must move
        // with it.
        CardActivationViewModel(
            get(),
            get(),
            get(),
            get(
                named(MOBPAY_WEB_URL)
            ),
            get(),
            get(),
            get(),
            get(
                named(CARD_STATUT)
            ),
            get(),
            get()
        )
    }

    factory<CardEulaViewModel> {
        CardEulaViewModel(
            get(),
            get(
                named(MOBPAY_WEB_URL)
            )
        )
    }

    factory<DigitalCardDisplayContract.Presenter> {
        DigitalCardPresenter(
            get()
        )
    }


    // With no type argument, the definition is registered under the concrete class, so callers
    // must request CardInfoDetailViewModel itself.
    factory { CardInfoDetailViewModel(get(), get()) }
}

fun Module.eCBInjection() {
    factory {
        CardSubscriptionECBViewModel(
            get(),
            get(),
            get()
        )
    }

    factory {
        CardSelectionECBViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    factory {
        CardEulaECardViewModel(get())
    }

    factory {
        ECBCreationCardSelectionViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    factory {
        ECBCreationSettingsViewModel(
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

    factory {
        ECBAmountDetailViewModel(
            get()
        )
    }
}

fun Module.mobPayInjection() {
    // One MobPayUseCase is shared by the whole container.
    single<MobPayUseCase> { MobPayUseCase(get(), get(), get(), get(), get()) }
}

fun Module.promoBenefitsInjection() {
    factory<CardVisaBenefitsContract.Presenter> {
        CardVisaBenefitsPresenter(
            get(),
            get(),
            get()
        )
    }

    // This is a single, so every presenter that injects it sees the same provider instance.
    single<CardVisaPromoBenefitsProvider> {
        CardVisaPromoBenefitsProvider(
        get(),
        get())
    }
}

fun Module.onboardingInjection() {
    factory<CardOnBoardingContract.Presenter> {
        CardOnBoardingPresenter(get())
    }
    // Both onboarding use cases are singles and shared across screens, unlike the presenter above,
    // which is rebuilt for each request.
    single<CardOnBoardingUseCase> { CardOnBoardingUseCase(get(), get(), get(), get()) }
    single<ECBOnBoarding> { ECBOnBoarding(get(), get(), get(), get(), get()) }
}

fun Module.mainFeaturesInjection() {
    // With no type argument, this is registered under CardMenuProvider only, and one instance
    // serves every consumer.
    single {
        CardMenuProvider(get(), get(), get(), get(), get())
    }

    single<CardManageUseCase> {
        CardManageUseCase(
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    single<CardDataProvider> {
        CardDataProvider(
            get(),
            get(),
            get()
        )
    }

    single<CardAuthenticationCallBack> {
        // Every injection point receives this same object, so whatever one consumer stores on it
        // is visible to all the others.
        CardAuthenticationCallBack()
    }

    factory<CardManageContract.Presenter> {
        CardManagePresenter(
            get()
        )
    }

    factory<CardCarouselItemContract.Presenter> {
        CardCarouselItemPresenter(
            get(),
            get(),
            get(),
            get()
        )
    }

    // factoryOf resolves every constructor parameter by type with an unqualified lookup. bind also
    // registers the definition under the contract interface, so it can be injected as either type.
    // A parameter that needs a named qualifier cannot be expressed this way and needs the lambda
    // form.
    factoryOf(::CardPaymentMethodPresenter) bind CardPaymentMethodContract.Presenter::class

    // singleOf registers only the concrete class, so one builder is shared by every presenter that
    // requests it.
    singleOf(::CardPaymentMethodMenuBuilder)

    // viewModel ties the instance to the Android ViewModelStore of the owner that requests it, so
    // it survives configuration changes instead of being rebuilt on each get.
    viewModel {
        CardMenuViewModel(
            get(),
            get(
                named(MOBPAY_FAQ)
            )
        )
    }

    factory<CardFeatureNotAllowedContract.Presenter> {
        CardFeatureNotAllowedPresenter()
    }

    // A single gives every consumer the same NfcState. A factory would hand each consumer its own
    // copy, and changes made by one would not be seen by another.
    single<NfcState> {
        NfcState()
    }

    factory<CardFaqContract.Presenter> {
        CardFaqPresenter()
    }

    factory<CardExtraContract.Presenter> {
        CardExtraPresenter()
    }

    factory<CardManageListViewModel> {
        CardManageListViewModel(
            get(),
            get()
        )
    }

    factory<CardSubscriptionECBViewModel> {
        CardSubscriptionECBViewModel(
            get(),
            get(),
            get()
        )
    }

    factory<CardEulaECardViewModel> {
        CardEulaECardViewModel(
            get()
        )
    }
}

fun Module.thresholdsInjection() {
    single<ThresholdsUseCase> {
        ThresholdsUseCase(
            get(),
            get()
        )
    }

    factory<ThresholdsBalanceContract.Presenter> {
        // The fourth argument is resolved through SHARING_ACCOUNT_STATUS and must stay matched to
        // the constructor parameter that expects it.
        ThresholdsBalancePresenter(
            get(),
            get(),
            get(),
            get(
                named(SHARING_ACCOUNT_STATUS)
            )
        )
    }

    factory<ThresholdsProgressContract.Presenter> {
        ThresholdsProgressPresenter(
            get(),
            get(),
            get()
        )
    }

    factory<ThresholdsParentChildOfferContract.Presenter> {
        ThresholdsParentChildOfferPresenter(
            get(),
            get(),
            get()
        )
    }

    factory<ThresholdsDetailsContract.Presenter> {
        ThresholdsDetailsPresenter(
            get(),
            get(),
            get(),
            get()
        )
    }

    factory<ThresholdsIncreaseContract.Presenter> {
        ThresholdsIncreasePresenter(
            get(),
            get(),
            get(),
            get()
        )
    }

    factory<ThresholdsModificationContract.Presenter> {
        ThresholdsModificationPresenter(
            get(),
            get(),
            get()
        )
    }

    factory<ThresholdsModificationSelectionContract.Presenter> {
        ThresholdsModificationSelectionPresenter(
            get(),
            get(),
            get()
        )
    }

    factory<ThresholdsModificationResultContract.Presenter> {
        ThresholdsModificationResultPresenter(
            get(),
            get(),
            get(),
            get()
        )
    }
}

fun Module.repositoriesInjection() {
    // Repositories are singles, so every use case that resolves one shares the same instance for
    // the container's lifetime.
    single<CardRepository> {
        CardRepository(
            get(),
            get(),
            get(),
            get()
        )
    }

    single<MobPayRepository> {
        MobPayRepository(
            get(),
            get(
                named(MOBPAY_URL)
            )
        )
    }

    single<FraudAlertRepository> {
        FraudAlertRepository(
            get()
        )
    }

    single<ECardRepository> {
        ECardRepository(
            get(),
            get()
        )
    }
}
