/*
 * Wires the card feature into Koin by registering its APIs, repositories, use cases, presenters
 * and view models. The module block only calls private Module extensions, one per feature area,
 * and each one adds definitions. Nothing is built at that point: a definition runs only when a
 * caller injects its type, so these calls can come in any order. Repositories and use cases are
 * single, so one shared instance serves the whole app. Presenters use factory, and screens backed
 * by a ViewModel use viewModel. Most definitions pass the resolving Scope (this) and the caller's
 * parameters (it) to a helper, and that helper looks up its own dependencies.
 */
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
import fr.lantabex.pulsar.cards.ui.controller.CardPreferencesWrapper
import fr.lantabex.pulsar.cards.ui.digitalcard.CardActivationViewModel
import fr.lantabex.pulsar.cards.ui.digitalcard.DigitalCardDisplayContract
import fr.lantabex.pulsar.cards.ui.digitalcard.DigitalCardDisplayPresenter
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
import fr.lantabex.pulsar.cards.ui.fraudalert.phishingprevention.CardPhishingPreventionPresenter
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
import fr.lantabex.pulsar.comm.bapi.services.cardfraudalert.CardFraudAlertApi
import fr.lantabex.pulsar.comm.bapi.services.ecard.ECardApi
import fr.lantabex.pulsar.sdk.configuration.authenticatedBapiDatasource
import fr.lantabex.pulsar.sdk.utils.extension.android.getSecurePreferences
import java.io.File
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

/**
 * Koin module declaring the card feature dependencies.
 */
@Suppress("MaxLineLength")
val cardInjectionModule: Module = module {
    // Registers the card APIs and repositories. The use cases and presenters below resolve these
    // with get() or through their helpers, so this area is the bottom of the dependency chain.
    repositoriesInjection()
    // Holds the definitions shared by several flows, such as CardDataProvider, CardManageUseCase
    // and NfcState, plus the presenters for the manage screens.
    mainFeaturesInjection()
    onboardingInjection()
    // Registers the blocking and reordering flow: one use case and one router, plus a presenter
    // for each screen of the flow.
    blockingInjection()
    // Registers the thresholds use case and its screens, including the parent-child threshold
    // modification screens.
    thresholdsInjection()
    cardSecretInjection()
    samsungEnrollmentInjection()
    mobPayInjection()
    promoBenefitsInjection()
    fraudAlertInjection()
    digitalCardInjection()
    // The ECB screens here are all view models, and most of them build their instance from
    // parameters the caller passes in.
    eCBInjection()

    // One wrapper for the whole app reads and writes the secure preferences file named by
    // CARD_SHARED_PREFERENCES. androidContext() works only if Koin was started with an Android
    // context, so resolving this definition before that setup fails.
    single { CardPreferencesWrapper(androidContext().getSecurePreferences(CARD_SHARED_PREFERENCES)) }
}

/**
 * The use case and the router are singletons, so every blocking screen shares them, along with any
 * state they keep. The presenters are recreated for each request. Each helper's instance method
 * gets the Scope to resolve its own dependencies and the caller's parameters as it.
 */
private fun Module.blockingInjection() {
    // Built once, on the first request, and then kept for the rest of the app's life. Data one
    // blocking screen stores in it stays visible to the screens that come after it.
    single<CardBlockingUseCase> { CardBlockingUseCaseFactory.instance(this, it) }

    // Every blocking presenter gets this same router instance, so navigation between the flow's
    // steps goes through one object.
    single<CardBlockingRouter> { CardBlockingRouterFactory.instance(this, it) }

    // Presenters use factory, so each screen gets a fresh instance with no state left over from an
    // earlier one.
    factory<CardBlockingContract.Presenter> { CardBlockingPresenterFactory.instance(this, it) }

    // Caller parameters reach the helper unchanged as it. A caller that passes none still gets an
    // instance, provided the helper does not read any.
    factory<CardBlockingDisclaimerContract.Presenter> { CardBlockingDisclaimerPresenterFactory.instance(this, it) }

    factory<CardBlockingConfirmContract.Presenter> { CardBlockingConfirmPresenterFactory.instance(this, it) }

    factory<CardBlockingReasonContract.Presenter> { CardBlockingReasonPresenterFactory.instance(this, it) }

    // The order-result screen belongs to the same flow, so its presenter is registered next to the
    // blocking-result one.
    factory<CardOrderResultContract.Presenter> { CardOrderResultPresenterFactory.instance(this, it) }

    factory<CardBlockingResultContract.Presenter> { CardBlockingResultPresenterFactory.instance(this, it) }

    // This is a separate disclaimer screen with its own contract, so its presenter is resolved
    // apart from CardBlockingDisclaimerContract.
    factory<CardBlockingDisclaimerDigitalContract.Presenter> { CardBlockingDisclaimerDigitalPresenterFactory.instance(this, it) }

    factory<CardOrderOnlineContract.Presenter> { CardOrderOnlinePresenterFactory.instance(this, it) }

    factory<CardOrderByPhoneContract.Presenter> { CardOrderByPhonePresenterFactory.instance(this, it) }

    factory<CardPricingContract.Presenter> { CardPricingPresenterFactory.instance(this, it) }

    // The fraud declaration presenter is registered in this area, apart from the fraud-alert
    // presenters below, even though its name overlaps with them.
    factory<CardFraudDeclarationContract.Presenter> { CardFraudDeclarationPresenterFactory.instance(this, it) }
}

/**
 * Samsung enrollment follows the same pattern: one shared use case and a new presenter for each of
 * the enrollment, confirmation and verification screens.
 */
private fun Module.samsungEnrollmentInjection() {
    // As a single, the enrollment use case is shared by all three Samsung presenters, so they all
    // work against one enrollment state.
    single<CardSamsungEnrollmentUseCase> { CardSamsungEnrollmentUseCaseFactory.instance(this, it) }

    factory<CardSamsungEnrollmentContract.Presenter> { CardSamsungEnrollmentPresenterFactory.instance(this, it) }

    factory<CardSamsungConfirmationContract.Presenter> { CardSamsungConfirmationPresenterFactory.instance(this, it) }

    factory<CardSamsungVerificationContract.Presenter> { CardSamsungVerificationPresenterFactory.instance(this, it) }
}

/**
 * Unlike the blocking area, these helpers are called directly with the Scope and parameters, not
 * through an instance method, but each still returns the type declared in angle brackets.
 */
private fun Module.fraudAlertInjection() {
    // There is one fraud-alert use case for the app, and every fraud-alert presenter below can
    // share it.
    single<CardFraudAlertUseCase> { CardFraudAlertUseCaseFactory(this, it) }

    // The type key is CardPhishingPreventionContract.Presenter as imported above. Callers must ask
    // for that exact type to get this presenter.
    factory<CardPhishingPreventionContract.Presenter> { CardPhishingPreventionPresenterFactory(this, it) }

    factory<CardDoubtRemovalContract.Presenter> { CardDoubtRemovalPresenterFactory(this, it) }

    factory<CardFraudAlertInfoContract.Presenter> { CardFraudAlertInfoPresenterFactory(this, it) }

    factory<CardFraudAlertListContract.Presenter> { CardFraudAlertListPresenterFactory(this, it) }

    factory<CardFraudAlertConfirmationContract.Presenter> { CardFraudAlertConfirmationPresenterFactory(this, it) }

    // This presenter is resolved under CardFraudSignalContract.Presenter, whatever the helper's
    // own name is.
    factory<CardFraudSignalContract.Presenter> { FraudSignalPresenterFactory(this, it) }

    factory<CardFraudAlertOperationsDetailsContract.Presenter> { FraudAlertOperationsDetailsPresenterFactory(this, it) }
}

/**
 * Card secret information use case and card secret code presenter.
 *
 * @see CardSecretInformationUseCase
 * @see CardSecretCodePresenter
 */
private fun Module.cardSecretInjection() {
    // Koin fills each of the six get() calls with the type of the constructor parameter at that
    // position. Adding or reordering constructor parameters therefore needs a matching change
    // here, and each type must be registered somewhere, or resolution fails when the use case is
    // first requested.
    single {
        CardSecretInformationUseCase(
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    // The four constructor dependencies are resolved again each time a presenter is created. The
    // singletons among them, such as the use case above, stay the same instance.
    factory<CardSecretCodeContract.Presenter> {
        CardSecretCodePresenter(
            get(),
            get(),
            get(),
            get()
        )
    }
}

/**
 * Card activation, card EULA, digital card display and card info detail.
 *
 * @see CardActivationViewModel
 * @see CardEulaViewModel
 * @see DigitalCardDisplayPresenter
 * @see CardInfoDetailViewModel
 */
private fun Module.digitalCardInjection() {
    // Koin's viewModel definition ties the instance to the requesting ViewModelStoreOwner, so it
    // survives configuration changes. Unlike the EULA view model just below, which destructures a
    // File from the caller's parameters, this one takes no parameters.
    viewModel {
        CardActivationViewModel(
            get(),
            get(),
            get()
        )
    }

    // Callers pass the cache directory that the EULA file downloader writes to.
    viewModel { (cacheDir: File) ->
        CardEulaViewModel(
            get(),
            get(),
            get { parametersOf(cacheDir) },
            get(),
            get(),
            get()
        )
    }

    // The display presenter takes six resolved dependencies and no caller parameters, and a new
    // one is built for each screen.
    factory<DigitalCardDisplayContract.Presenter> {
        DigitalCardDisplayPresenter(
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    // The card info detail screen gets a view model scoped to its owner, built from four
    // dependencies resolved by type.
    viewModel {
        CardInfoDetailViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }
}

/**
 * Card subscription ECB and its card selection, ECB creation and amount detail.
 *
 * @see CardSubscriptionECBViewModel
 * @see CardSelectionECBViewModel
 */
private fun Module.eCBInjection() {
    // The helper reads whatever parameters the subscription screen passes and builds the view
    // model from them and the Scope.
    viewModel { SubscriptionECBViewModelFactory(this, it) }

    // The first caller parameter is destructured as a Boolean and passed as the last constructor
    // argument. The other five come from get(). A caller that passes no parameter, or one of
    // another type, makes resolution fail.
    viewModel { (unSubscriptionMode: Boolean) ->
        CardSelectionECBViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            unSubscriptionMode
        )
    }

    // Callers pass the cache directory, the card id and the ownership flag, in that order.
    viewModel { EulaECardViewModelFactory(this, it) }

    // As with the other ECB entries, the helper receives the caller's parameters. Any that it
    // reads must be supplied in the order it expects.
    viewModel { ECBCreationCardSelectionViewModelFactory(this, it) }

    viewModel { ECBCreationSettingsViewModelFactory(this, it) }

    // This view model backs the ECB amount detail screen. Its dependencies and parameters are
    // resolved by the helper.
    viewModel { ECBAmountDetailViewModelFactory(this, it) }
}

/**
 * Only the mobile payment use case is registered here. It depends on the MobPayRepository
 * singleton that repositoriesInjection registers.
 */
private fun Module.mobPayInjection() {
    // As a single, one MobPayUseCase instance is shared by every screen that injects it.
    single<MobPayUseCase> { MobPayUseCaseDefinition(this, it) }
}

/**
 * The benefits presenter is recreated for each screen, while the promo benefits provider is shared
 * app-wide.
 */
private fun Module.promoBenefitsInjection() {
    factory<CardVisaBenefitsContract.Presenter> { CardVisaBenefitsPresenterDefinition(this, it) }

    // Because the provider is a single, whatever it loads or caches is reused by every later
    // presenter.
    single<CardVisaPromoBenefitsProvider> { CardVisaPromoBenefitsFactory.instance(this, it) }
}

/**
 * The onboarding presenter is per screen, while CardOnBoardingUseCase and ECBOnBoarding are single
 * instances shared by every caller.
 */
private fun Module.onboardingInjection() {
    factory<CardOnBoardingContract.Presenter> { CardOnBoardingPresenterDefinition(this, it) }
    single<CardOnBoardingUseCase> { CardOnBoardingUseCaseDefinition(this, it) }
    single<ECBOnBoarding> { ECBOnBoardingDefinition(this, it) }
}

private fun Module.mainFeaturesInjection() {
    // No type is given in angle brackets, so this is registered under the helper's inferred return
    // type, and callers must ask for exactly that type.
    single { CardMenuProviderFactory(this, it) }

    single<CardManageUseCase> { CardManageUseCaseDefinition(this, it) }

    // CardDataProvider is a singleton, so all screens read card data through one shared instance.
    single<CardDataProvider> { CardDataProviderDefinition(this, it) }

    // One callback instance serves the whole app, so every flow that injects
    // CardAuthenticationCallBack gets the same object.
    single<CardAuthenticationCallBack> {
        CardAuthenticationCallBackDefinition(this, it)
    }

    factory<CardManageContract.Presenter> { CardManagePresenterDefinition(this, it) }

    factory<CardCarouselItemContract.Presenter> { CardCarouselItemPresenterDefinition(this, it) }

    // This presenter is built directly from four dependencies resolved by type, not through a
    // helper, so no caller parameters reach it.
    factory<CardPaymentMethodContract.Presenter> { CardPaymentMethodPresenter(get(), get(), get(), get()) }

    // A single builder is shared by every presenter that requests it.
    single { CardPaymentMethodMenuBuilder(get()) }

    // The fragment injects it with its own parameters (from the card module, menu state).
    factory<CardMenuViewModel> { CardMenuViewModelDefinition(this, it) }

    // The presenter for the error screen shown when a feature is not allowed gets a new instance
    // each time it is resolved.
    factory<CardFeatureNotAllowedContract.Presenter> { FeatureNotAllowedPresenterFactory(this, it) }

    // NfcState is a single, so every consumer sees the same instance for the life of the app.
    single<NfcState> { NfcStateFactory(this, it) }

    factory<CardFaqContract.Presenter> { FaqPresenterFactory(this, it) }

    factory<CardExtraContract.Presenter> { ExtraPresenterFactory(this, it) }

    // Registered with factory rather than viewModel, so every resolution builds a new instance,
    // and Koin does not keep it in the caller's ViewModelStore.
    factory<CardManageListViewModel> { ManageListViewModelFactory(this, it) }
}

/**
 * The thresholds use case is shared, while each threshold screen's presenter is created per
 * request through its helper's instance method.
 */
private fun Module.thresholdsInjection() {
    // Every threshold presenter that injects ThresholdsUseCase gets this same instance.
    single<ThresholdsUseCase> { ThresholdsUseCaseFactory.instance(this, it) }

    factory<ThresholdsBalanceContract.Presenter> { ThresholdsBalancePresenterFactory.instance(this, it) }

    factory<ThresholdsProgressContract.Presenter> { ThresholdsProgressPresenterFactory.instance(this, it) }

    factory<ThresholdsParentChildOfferContract.Presenter> { ThresholdsParentChildOfferFactory.instance(this, it) }

    factory<ThresholdsDetailsContract.Presenter> { ThresholdsDetailsFactory.instance(this, it) }

    factory<ThresholdsIncreaseContract.Presenter> { ThresholdsIncreaseFactory.instance(this, it) }

    // The modification, selection and result presenters make up the parent-child modification
    // flow. They share state only through the singletons their helpers resolve.
    factory<ThresholdsModificationContract.Presenter> { ThresholdsModificationFactory.instance(this, it) }

    factory<ThresholdsModificationSelectionContract.Presenter> { ThresholdsModificationSelectionFactory.instance(this, it) }

    factory<ThresholdsModificationResultContract.Presenter> { ThresholdsModificationResultFactory.instance(this, it) }
}

/**
 * The APIs are rebuilt on each resolution, while the four repositories built on top of them are
 * created once and shared.
 */
private fun Module.repositoriesInjection() {
    // The card APIs that only this feature calls; they read through the authenticated data source.
    factory { ECardApi(get(), get(), get(authenticatedBapiDatasource)) }
    // Like ECardApi, the third dependency is looked up by the authenticatedBapiDatasource
    // qualifier, not by type alone. That qualified definition must be registered elsewhere before
    // this API can be built.
    factory { CardFraudAlertApi(get(), get(), get(authenticatedBapiDatasource)) }

    // The card repository is created once, on its first request, and every card use case that asks
    // for it gets that instance.
    single<CardRepository> { CardRepositoryFactory.instance(this, it) }

    single<MobPayRepository> { MobPayRepositoryFactory.instance(this, it) }

    single<FraudAlertRepository> { FraudAlertRepositoryFactory.instance(this, it) }

    // The e-card repository is a single, so the ECB screens and use cases share one instance of
    // it.
    single<ECardRepository> { ECardRepositoryFactory.instance(this, it) }
}

/**
 * This is the name of the secure preferences file behind CardPreferencesWrapper. Changing it
 * points the wrapper at a different file, so values already saved under this name would no longer
 * be read.
 */
private const val CARD_SHARED_PREFERENCES = "CARD_SHARED_PREFERENCES"
