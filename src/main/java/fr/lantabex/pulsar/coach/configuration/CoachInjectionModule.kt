package fr.lantabex.pulsar.coach.configuration

import fr.lantabex.pulsar.accountssdk.ui.periodselection.PeriodSelectionViewModel
import fr.lantabex.pulsar.coach.domain.repository.CoachAccountsMenigaRepository
import fr.lantabex.pulsar.coach.domain.repository.CoachCardNotificationRepository
import fr.lantabex.pulsar.coach.domain.repository.CoachNotificationsMenigaRepository
import fr.lantabex.pulsar.coach.domain.repository.MerchantMenigaRepository
import fr.lantabex.pulsar.coach.domain.usecase.AccountSelectionUseCase
import fr.lantabex.pulsar.coach.domain.usecase.BalanceUseCase
import fr.lantabex.pulsar.coach.domain.usecase.CoachSubscriptionsUseCase
import fr.lantabex.pulsar.coach.domain.usecase.CoachUserUseCase
import fr.lantabex.pulsar.coach.domain.usecase.carousel.CoachTransactionsCarouselUseCase
import fr.lantabex.pulsar.coach.domain.usecase.notifications.CoachNotificationsAccountAmountSettingsUseCase
import fr.lantabex.pulsar.coach.domain.usecase.notifications.CoachNotificationsAccountsChoiceUseCase
import fr.lantabex.pulsar.coach.domain.usecase.notifications.CoachNotificationsCardsChoiceUseCase
import fr.lantabex.pulsar.coach.domain.usecase.notifications.CoachNotificationsCardsOutstandingSettingsUseCase
import fr.lantabex.pulsar.coach.domain.usecase.notifications.CoachNotificationsTransactionsSettingsUseCase
import fr.lantabex.pulsar.coach.domain.usecase.notifications.CoachNotificationsUseCase
import fr.lantabex.pulsar.coach.domain.usecase.topcategories.TopCategoriesTransactionUseCase
import fr.lantabex.pulsar.coach.domain.usecase.topcategories.TopCategoriesUseCase
import fr.lantabex.pulsar.coach.ui.accountselection.AccountSelectionViewModel
import fr.lantabex.pulsar.coach.ui.balance.BalanceViewModel
import fr.lantabex.pulsar.coach.ui.carousel.CoachTransactionsCarouselPresenter
import fr.lantabex.pulsar.coach.ui.common.delegate.PreferredAccount
import fr.lantabex.pulsar.coach.ui.main.CoachMainContract
import fr.lantabex.pulsar.coach.ui.main.CoachMainPresenter
import fr.lantabex.pulsar.coach.ui.notifications.accountamount.CoachNotificationsAccountAmountSettingsContract
import fr.lantabex.pulsar.coach.ui.notifications.accountamount.CoachNotificationsAccountAmountSettingsPresenter
import fr.lantabex.pulsar.coach.ui.notifications.accountschoice.common.BaseAccountChoiceContract
import fr.lantabex.pulsar.coach.ui.notifications.accountschoice.common.BaseAccountChoicePresenter
import fr.lantabex.pulsar.coach.ui.notifications.cardschoice.CoachNotificationsCardsChoiceContract
import fr.lantabex.pulsar.coach.ui.notifications.cardschoice.CoachNotificationsCardsChoicePresenter
import fr.lantabex.pulsar.coach.ui.notifications.cardsfornoneuroineeechoice.CoachNotificationsCardsForNonEuroInEEEChoiceContract
import fr.lantabex.pulsar.coach.ui.notifications.cardsfornoneuroineeechoice.CoachNotificationsCardsForNonEuroInEEEChoicePresenter
import fr.lantabex.pulsar.coach.ui.notifications.detail.CoachNotificationsDetailContract
import fr.lantabex.pulsar.coach.ui.notifications.detail.CoachNotificationsDetailPresenter
import fr.lantabex.pulsar.coach.ui.notifications.main.CoachNotificationsMainContract
import fr.lantabex.pulsar.coach.ui.notifications.main.CoachNotificationsMainPresenter
import fr.lantabex.pulsar.coach.ui.notifications.outstandingsettings.CoachNotificationsCardsOutstandingSettingsContract
import fr.lantabex.pulsar.coach.ui.notifications.outstandingsettings.CoachNotificationsCardsOutstandingSettingsPresenter
import fr.lantabex.pulsar.coach.ui.notifications.transactionssettings.CoachNotificationsTransactionsSettingsContract
import fr.lantabex.pulsar.coach.ui.notifications.transactionssettings.CoachNotificationsTransactionsSettingsPresenter
import fr.lantabex.pulsar.coach.ui.subscriptions.details.SubscriptionsDetailsContract
import fr.lantabex.pulsar.coach.ui.subscriptions.details.SubscriptionsDetailsPresenter
import fr.lantabex.pulsar.coach.ui.subscriptions.main.SubscriptionsMainViewModel
import fr.lantabex.pulsar.coach.ui.topcategories.TopCategoriesViewModel
import fr.lantabex.pulsar.coach.ui.tracking.TrackingViewModel
import fr.lantabex.pulsar.coach.ui.transaction.CoachTransactionContract
import fr.lantabex.pulsar.coach.ui.transaction.CoachTransactionPresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

// Declared before the module: the module's definitions read it while being built
val accountsChoiceValidationQualifier = named("COACH_NOTIFICATIONS_ACCOUNTS_CHOICE_VALIDATION_PRESENTER")

val coachInjectionModule = module {

    // Koin resolves get() when an instance is first requested, so the order of these calls does
    // not affect wiring. Several dependencies, such as coachCore, getAccountsUseCase and
    // getProfileUseCase, are not declared in this module. They resolve only if the Koin
    // application also loads a module that provides them.
    presenters()
    repositories()
    useCases()
    delegates()
    viewModels()

}

private fun Module.presenters() {
    factory<CoachMainContract.Presenter> {
        CoachMainPresenter(
            coachUserUseCase = get(),
            coachSubscriptionsUseCase = get()
        )
    }

    factory<SubscriptionsDetailsContract.Presenter> {
        SubscriptionsDetailsPresenter(
            accountSelectionUseCase = get()
        )
    }

    factory<CoachTransactionContract.Presenter> {
        CoachTransactionPresenter()
    }

    factory<CoachNotificationsMainContract.Presenter> {
        // defaultScope is not resolved from the container. The caller must pass it as the first
        // parameter (parametersOf(scope)), or building this presenter fails. Each presenter
        // therefore runs in the scope its caller hands over.
        CoachNotificationsMainPresenter(
            coachNotificationsUseCase = get(),
            defaultScope = it[0]
        )
    }

    factory<CoachNotificationsDetailContract.Presenter> {
        CoachNotificationsDetailPresenter()
    }

    factory<BaseAccountChoiceContract.Presenter> {
        BaseAccountChoicePresenter(
            coachNotificationsAccountsChoiceUseCase = get()
        )
    }

    factory<CoachNotificationsCardsChoiceContract.Presenter> {
        CoachNotificationsCardsChoicePresenter(
            cardsToNotificationsUseCase = get()
        )
    }

    factory<CoachNotificationsCardsForNonEuroInEEEChoiceContract.Presenter> {
        CoachNotificationsCardsForNonEuroInEEEChoicePresenter(
            coachNotificationsCardsChoiceUseCase = get()
        )
    }

    factory<CoachNotificationsCardsOutstandingSettingsContract.Presenter> {
        CoachNotificationsCardsOutstandingSettingsPresenter(
            coachNotificationsCardsOutstandingSettingsUseCase = get()
        )
    }

    factory<CoachNotificationsTransactionsSettingsContract.Presenter> {
        CoachNotificationsTransactionsSettingsPresenter(
            coachNotificationsTransactionsSettingsUseCase = get()
        )
    }

    // This binds the same interface a second time, under a qualifier. A plain
    // get<BaseAccountChoiceContract.Presenter>() still returns BaseAccountChoicePresenter; the
    // validation variant is returned only when accountsChoiceValidationQualifier is passed.
    // Dropping the qualifier would make the two definitions collide.
    factory<BaseAccountChoiceContract.Presenter>(accountsChoiceValidationQualifier) {
        BaseAccountChoiceContract.ValidationPresenter(
            useCase = get()
        )
    }

    factory<CoachNotificationsAccountAmountSettingsContract.Presenter> {
        CoachNotificationsAccountAmountSettingsPresenter(
            coachNotificationsAccountAmountSettingsUseCase = get()
        )
    }

    // With no explicit type, this binds only the concrete CoachTransactionsCarouselPresenter class
    // and no contract interface. Callers must ask for that class.
    factory {
        CoachTransactionsCarouselPresenter(
            useCase = get()
        )
    }
}

private fun Module.repositories() {
    // Repositories are singles: one instance per container, shared by every use case that depends
    // on them.
    single {
        MerchantMenigaRepository(
            merchantMenigaDataSource = get(),
            merchantEntityMapper = get()
        )
    }

    single {
        CoachAccountsMenigaRepository(
            accountMenigaDataSource = get(),
            accountEntityMapper = get()
        )
    }

    single {
        CoachNotificationsMenigaRepository(
            notificationsMenigaDataSource = get(),
            notificationMapper = get()
        )
    }

    single {
        CoachCardNotificationRepository(
            notificationsMenigaDataSource = get(),
            notificationMapper = get()
        )
    }
}

private fun Module.useCases() {
    // Singles are built lazily on first request and then reused for the container's lifetime. Any
    // state they hold is shared across screens.
    single {
        CoachSubscriptionsUseCase(
            coachSubscriptionsQuery = get(),
            transactionMenigaRepository = get(),
            coachSubscriptionModelMapper = get(),
            consentRepository = get(),
            coachCacheDurationProvider = get(),
            preferredAccount = get()
        )
    }

    single {
        AccountSelectionUseCase(
            getAccountsUseCase = get()
        )
    }

    single {
        CoachNotificationsAccountsChoiceUseCase(
            csmNotificationsRepository = get(),
            getAccountsUseCase = get()
        )
    }

    // Unlike most use cases here, this is a factory, so every get() builds a new
    // TopCategoriesUseCase. Nothing is kept between requests.
    factory {
        TopCategoriesUseCase(
            transactionMenigaRepository = get(),
            consentRepository = get()
        )
    }

    factory {
        TopCategoriesTransactionUseCase(
            transactionMenigaRepository = get(),
            consentRepository = get(),
            accountSelectionUseCase = get()
        )
    }

    // This is a factory, so a new BalanceUseCase is built on each resolution, including the one
    // made for PreferredAccount.
    factory {
        BalanceUseCase(
            transactionMenigaRepository = get(),
            consentRepository = get(),
            coachSubscriptionsUseCase = get(),
            coachCacheDurationProvider = get(),
            preferredAccount = get()
        )
    }

    // Because this is a single, the CoroutineScope(Dispatchers.IO) is created once, on first
    // resolution. It is shared by every caller and is not tied to any screen's lifecycle.
    single {
        CoachNotificationsUseCase(
            csmNotificationsRepository = get(),
            getAlertSettingsUseCase = get(),
            csmNotificationsLocalDatasource = get(),
            coachNotificationStateLocalDatasource = get(),
            cardsToNotificationsDataLocalDataSource = get(),
            AccountForNotificationsLocalDatasource = get(),
            defaultScope = CoroutineScope(Dispatchers.IO),
            loadNotificationFromCacheAndSaveOnLocal = get()
        )
    }

    single {
        CoachUserUseCase(
            menigaDataSource = get(),
            coachUserStorage = get()
        )
    }

    single {
        CoachNotificationsCardsChoiceUseCase(
            coachCacheDurationProvider = get(),
            getProfileUseCase = get(),
            preferredAccount = get(),
            coachCardNotificationRepository = get(),
            merchantMenigaRepository = get(),
        )
    }

    single {
        CoachNotificationsCardsOutstandingSettingsUseCase(
            getProfileUseCase = get(),
            updateNotificationUseCase = get(),
            preferredAccount = get()
        )
    }

    single {
        CoachNotificationsTransactionsSettingsUseCase(
            getProfileUseCase = get(),
            getAccountsUseCase = get(),
            updateNotificationUseCase = get(),
            preferredAccount = get()
        )
    }

    single {
        CoachNotificationsAccountAmountSettingsUseCase(
            updateNotificationUseCase = get(),
            accountsNotificationsRepository = get(),
            preferredAccount = get()
        )
    }

    single {
        CoachTransactionsCarouselUseCase(
            merchantMenigaRepository = get(),
            preferredAccount = get()
        )
    }
}

private fun Module.delegates() {
    // This is one shared instance, so every use case that takes preferredAccount sees the same
    // account state.
    single {
        PreferredAccount(
            coachCore = get(),
            getProfileUseCase = get(),
            getAccountsUseCase = get(),
            balanceUseCase = get()
        )
    }
}

/**
 * These are registered with factory rather than a lifecycle-aware definition. Each get() returns a
 * fresh instance, so keeping one across configuration changes is up to the caller.
 */
private fun Module.viewModels() {
    factory {
        TrackingViewModel(
            analyticsCore = get()
        )
    }

    factory {
        PeriodSelectionViewModel()
    }

    factory {
        TopCategoriesViewModel(
            topCategoriesUseCase = get(),
            topCategoriesTransactionUseCase = get()
        )
    }

    factory {
        BalanceViewModel(
            balanceUseCase = get(),
            coachProfileSettingsUseCase = get(),
            getProfileUseCase = get()
        )
    }

    factory {
        SubscriptionsMainViewModel(
            coachSubscriptionsUseCase = get()
        )
    }

    factory {
        AccountSelectionViewModel(
            preferredAccount = get()
        )
    }

}
