/*
 * Registers the settings feature's objects with Koin so screens can resolve them by type. The
 * module body calls two Module extensions that add presenter factories and a view model, then adds
 * a navigator factory and one shared MenuBuilder. Koin resolves each get() when an object is
 * created, not when it is declared, so the order of these definitions does not matter. Any
 * dependency not defined here must come from another loaded module.
 */
package fr.lantabex.pulsar.settings.configuration

import fr.lantabex.pulsar.accounts.domain.usecase.AdvancedBankingUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.UserFunctionalPreferencesUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.SynthesisHelper
import fr.lantabex.pulsar.login.domain.biometric.BiometricAuthenticationManager
import fr.lantabex.pulsar.login.domain.onboarding.steps.BiometryOnBoarding
import fr.lantabex.pulsar.sdk.authentication.datasource.LoginUserManager
import fr.lantabex.pulsar.sdk.authentication.datasource.SessionManager
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.datasource.cookieconsent.CookieConsentManager
import fr.lantabex.pulsar.sdk.ui.controller.AndroidUserPreferencesWrapper
import fr.lantabex.pulsar.sdk.ui.cookieconsent.CookieConsentCustomisationContract
import fr.lantabex.pulsar.sdk.ui.cookieconsent.CookieConsentCustomisationPresenter
import fr.lantabex.pulsar.sdk.ui.cookieconsent.CookieConsentNavigator
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.discreetmode.DiscreetModeUseCase
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.settings.ui.accounts.advancedbanking.AdvancedBankingContract
import fr.lantabex.pulsar.settings.ui.accounts.advancedbanking.AdvancedBankingPresenter
import fr.lantabex.pulsar.settings.ui.accounts.sort.TransactionSortViewModel
import fr.lantabex.pulsar.settings.ui.main.MenuBuilder
import fr.lantabex.pulsar.settings.ui.main.SettingsContract
import fr.lantabex.pulsar.settings.ui.main.SettingsPresenter
import fr.lantabex.pulsar.transfer.domain.usecase.WeroEnrollmentUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * MenuBuilder is a single, so every SettingsPresenter built below receives the same instance,
 * while each navigator request builds a new CookieConsentNavigator.
 */
val settingsInjectionModule = module {
    presenters()
    viewModels()
    // Navigators
    factory { CookieConsentNavigator(get(), get(), get()) }
    // Others
    single { MenuBuilder(get(), get(), get(), get(), get()) }
}

/**
 * Each factory here runs its lambda on every request, so no presenter instance is shared between
 * lookups.
 */
private fun Module.presenters() {
    // Presenter
    factory<SettingsPresenter>() {
        // Registered under its concrete type and, through bind, also under
        // SettingsContract.Presenter, so either lookup returns a new instance from this lambda.
        SettingsPresenter(
            get<SchedulerProvider>(),
            get<PulsarConfiguration>(),
            get<LoginUserManager>(),
            get<BiometryOnBoarding>(),
            get<BiometricAuthenticationManager>(),
            get<SessionManager>(),
            get<AndroidUserPreferencesWrapper>(),
            get<MenuBuilder>(),
            get<DiscreetModeUseCase>(),
            get<WeroEnrollmentUseCase>(),
            get<AdvancedBankingUseCase>(),
            get<UserFunctionalPreferencesUseCase>(),
            get<SynthesisHelper>(),
            get<TagManager>()
        )
    }.bind<SettingsContract.Presenter>()

    // Declared only under the contract interface, so a lookup by the concrete
    // CookieConsentCustomisationPresenter type finds nothing here.
    factory<CookieConsentCustomisationContract.Presenter>() {
        CookieConsentCustomisationPresenter(
            get<SchedulerProvider>(),
            get<PulsarConfiguration>(),
            get<CookieConsentManager>(),
            get<TagManager>()
        )
    }
    factory<AdvancedBankingContract.Presenter>() {
        // The untyped get() calls take their types from the constructor's parameter types, in
        // order.
        AdvancedBankingPresenter(
                get(),
                get(),
                get(),
                get()
        )
    }
}

private fun Module.viewModels() {
    // Koin's viewModel DSL creates the instance through Android's ViewModel machinery, so the
    // owner's ViewModelStore keeps it instead of rebuilding it on each lookup.
    viewModel {
        TransactionSortViewModel(
                get(),
                get()
        )
    }
}
