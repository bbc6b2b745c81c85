/*
 * Builds the Koin module for the coach feature, which defines its presenters, repositories, use
 * cases, a preferred-account delegate and view models. Each definition creates its class with
 * new(::Constructor), which resolves every constructor argument from the container. A class
 * therefore gets whatever the other definitions, here or in other loaded modules, provide.
 * Repositories, most use cases and the delegate are singles, so one instance per Koin application
 * is shared by every class that asks for it. Presenters, view models and three use cases are
 * factories, so a new instance is built on each request.
 */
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
import fr.lantabex.pulsar.coach.ui.common.delegate.PreferredAccountDelegate
import fr.lantabex.pulsar.coach.ui.main.CoachMainContract
import fr.lantabex.pulsar.coach.ui.main.CoachMainPresenter
import fr.lantabex.pulsar.coach.ui.notifications.accountamount.CoachNotificationsAccountAmountSettingsContract
import fr.lantabex.pulsar.coach.ui.notifications.accountamount.CoachNotificationsAccountAmountSettingsPresenter
import fr.lantabex.pulsar.coach.ui.notifications.accountschoice.common.BaseAccountChoiceContract
import fr.lantabex.pulsar.coach.ui.notifications.accountschoice.standard.CoachNotificationsAccountsChoicePresenter
import fr.lantabex.pulsar.coach.ui.notifications.accountschoice.validation.CoachNotificationsAccountsChoiceValidationPresenter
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
import org.koin.core.module.Module
import org.koin.core.module.dsl.new
import org.koin.core.qualifier.named
import org.koin.dsl.module

// Declared before the module: the module's definitions read it while being built
val accountsChoiceValidationQualifier = named("COACH_NOTIFICATIONS_ACCOUNTS_CHOICE_VALIDATION_PRESENTER")

/**
 * The module declares no definitions directly. Each helper below adds its definitions to this same
 * Module receiver, so they are split only for grouping. All of them end up in one module, and a
 * Koin application must load it before any of these types can be resolved.
 */
val coachInjectionModule = module {

    // Koin resolves get() when an instance is first requested, so the order of these calls does
    // not affect wiring. Core dependencies (scheduler, configuration, tag manager, APIs) are not
    // declared in this module. They resolve only if the Koin application also loads a module that
    // provides them.
    presenters()
    repositories()
    useCases()
    delegates()
    viewModels()

}

/**
 * Every presenter here is a factory, so each screen that resolves one gets its own instance and
 * presenter state is never carried between resolutions. All but the carousel presenter are bound
 * to a Contract.Presenter interface, so callers must ask for that interface type; asking for the
 * concrete class, such as CoachMainPresenter, finds no definition.
 */
internal fun Module.presenters() {
    factory<CoachMainContract.Presenter> {
        // new() calls get() for each constructor parameter. If a parameter has no definition, this
        // fails when the presenter is first requested, not when the module is loaded.
        new(::CoachMainPresenter)
    }

    factory<SubscriptionsDetailsContract.Presenter> {
        new(::SubscriptionsDetailsPresenter)
    }

    factory<CoachTransactionContract.Presenter> {
        new(::CoachTransactionPresenter)
    }

    factory<CoachNotificationsMainContract.Presenter> {
        new(::CoachNotificationsMainPresenter)
    }

    factory<CoachNotificationsDetailContract.Presenter> {
        new(::CoachNotificationsDetailPresenter)
    }

    factory<BaseAccountChoiceContract.Presenter> {
        new(::CoachNotificationsAccountsChoicePresenter)
    }

    factory<CoachNotificationsCardsChoiceContract.Presenter> {
        new(::CoachNotificationsCardsChoicePresenter)
    }

    factory<CoachNotificationsCardsForNonEuroInEEEChoiceContract.Presenter> {
        new(::CoachNotificationsCardsForNonEuroInEEEChoicePresenter)
    }

    factory<CoachNotificationsCardsOutstandingSettingsContract.Presenter> {
        new(::CoachNotificationsCardsOutstandingSettingsPresenter)
    }

    factory<CoachNotificationsTransactionsSettingsContract.Presenter> {
        new(::CoachNotificationsTransactionsSettingsPresenter)
    }

    // This binds the same interface a second time, under a qualifier. A plain
    // get<BaseAccountChoiceContract.Presenter>() still returns CoachNotificationsAccountsChoicePresenter; the
    // validation variant is returned only when accountsChoiceValidationQualifier is passed.
    // Dropping the qualifier would make the two definitions collide.
    factory<BaseAccountChoiceContract.Presenter>(accountsChoiceValidationQualifier) {
        new(::CoachNotificationsAccountsChoiceValidationPresenter)
    }

    factory<CoachNotificationsAccountAmountSettingsContract.Presenter> {
        new(::CoachNotificationsAccountAmountSettingsPresenter)
    }

    // There is no type argument, so this definition is bound only to
    // CoachTransactionsCarouselPresenter itself, unlike the interface-bound presenters above. A
    // caller must request the concrete class.
    factory {
        new(::CoachTransactionsCarouselPresenter)
    }
}

/**
 * Each repository is a single: Koin creates it on the first request and reuses it for the life of
 * the Koin application. Any state a repository holds is shared by every use case or presenter that
 * receives it.
 */
internal fun Module.repositories() {
    single {
        new(::MerchantMenigaRepository)
    }

    single {
        new(::CoachAccountsMenigaRepository)
    }

    single {
        new(::CoachNotificationsMenigaRepository)
    }

    single {
        new(::CoachCardNotificationRepository)
    }
}

/**
 * This group mixes lifetimes: ten singles and three factories. A single that receives a
 * factory-built dependency keeps the one instance it got when it was created. The
 * fresh-per-request behaviour of a factory therefore applies only to callers that resolve it
 * directly, or through other factories.
 */
internal fun Module.useCases() {
    single {
        new(::CoachSubscriptionsUseCase)
    }

    single {
        new(::AccountSelectionUseCase)
    }

    single {
        new(::CoachNotificationsAccountsChoiceUseCase)
    }

    // This use case and TopCategoriesTransactionUseCase below are factories, so two consumers that
    // each resolve one never share an instance or its state.
    factory {
        new(::TopCategoriesUseCase)
    }

    factory {
        new(::TopCategoriesTransactionUseCase)
    }

    // This is a factory, so a new BalanceUseCase is built on each resolution.
    factory {
        new(::BalanceUseCase)
    }

    // Because this is a single, the selected notification it holds is shared by every screen.
    single {
        new(::CoachNotificationsUseCase)
    }

    single {
        new(::CoachUserUseCase)
    }

    single {
        new(::CoachNotificationsCardsChoiceUseCase)
    }

    single {
        new(::CoachNotificationsCardsOutstandingSettingsUseCase)
    }

    single {
        new(::CoachNotificationsTransactionsSettingsUseCase)
    }

    single {
        new(::CoachNotificationsAccountAmountSettingsUseCase)
    }

    // This is a single, while CoachTransactionsCarouselPresenter is a factory. Every resolution of
    // this use case returns the same instance, however many presenters are created.
    single {
        new(::CoachTransactionsCarouselUseCase)
    }
}

internal fun Module.delegates() {
    // The delegate is bound only as PreferredAccount, so a request for PreferredAccountDelegate
    // finds no definition. Because this is a single, one delegate instance is shared by every
    // class that takes a PreferredAccount.
    single<PreferredAccount> {
        new(::PreferredAccountDelegate)
    }
}

/**
 * View models are registered with factory, not a lifecycle-aware definition. Koin returns a new
 * instance on each get() and keeps no reference to it, so how long an instance lives depends only
 * on whoever requested it.
 */
internal fun Module.viewModels() {
    factory {
        new(::TrackingViewModel)
    }

    factory {
        // PeriodSelectionViewModel comes from the accounts SDK package, but its definition lives
        // here. It resolves only in an application that loads this module or another module that
        // defines it.
        new(::PeriodSelectionViewModel)
    }

    factory {
        new(::TopCategoriesViewModel)
    }

    factory {
        new(::BalanceViewModel)
    }

    factory {
        new(::SubscriptionsMainViewModel)
    }

    factory {
        new(::AccountSelectionViewModel)
    }

}
