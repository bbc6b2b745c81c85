/*
 * Builds one Koin module that wires the green coach feature's use cases, presenters, view models
 * and repositories. Repositories and use cases are registered with single, so one instance is
 * shared across the Koin application, while presenters and view models use factory, so each lookup
 * builds a fresh instance. Koin resolves every get lazily, when the instance is requested, so the
 * order of the four declare calls does not affect resolution. Types that are only requested here,
 * such as SchedulerProvider, TagManager, PulsarConfiguration and DispatcherProvider, must be
 * provided by another module loaded into the same Koin application, or resolution fails at
 * injection time.
 */
package fr.lantabex.pulsar.greencoach.configuration

import fr.lantabex.pulsar.accountssdk.domain.repository.ContractBapiRepository
import fr.lantabex.pulsar.accountssdk.ui.periodselection.PeriodManager
import fr.lantabex.pulsar.coach.domain.usecase.AccountSelectionUseCase
import fr.lantabex.pulsar.comm.bapi.services.person.PersonApi
import fr.lantabex.pulsar.comm.meniga.services.TransactionsApi
import fr.lantabex.pulsar.greencoach.domain.repository.SeriesRepository
import fr.lantabex.pulsar.greencoach.domain.repository.UserAddressBapiRepository
import fr.lantabex.pulsar.greencoach.domain.usecase.GetUserPostalAddressUseCase
import fr.lantabex.pulsar.greencoach.domain.usecase.ManageUserDataUseCase
import fr.lantabex.pulsar.greencoach.ui.actuality.ActualityViewModel
import fr.lantabex.pulsar.greencoach.ui.adaptmyhome.GreenCoachAdaptMyHomeContract
import fr.lantabex.pulsar.greencoach.ui.adaptmyhome.GreenCoachAdaptMyHomePresenter
import fr.lantabex.pulsar.greencoach.ui.carbonfootprinthub.GreenCoachCarbonFootprintHubContract
import fr.lantabex.pulsar.greencoach.ui.carbonfootprinthub.GreenCoachCarbonFootprintHubPresenter
import fr.lantabex.pulsar.greencoach.ui.carbonfootprintresult.GreenCoachCarbonFootprintResultContract
import fr.lantabex.pulsar.greencoach.ui.carbonfootprintresult.GreenCoachCarbonFootprintResultPresenter
import fr.lantabex.pulsar.greencoach.ui.co2average.CarbonAverageViewModel
import fr.lantabex.pulsar.greencoach.ui.co2convertor.ConvertorViewModel
import fr.lantabex.pulsar.greencoach.ui.co2equivalent.EquivalentViewModel
import fr.lantabex.pulsar.greencoach.ui.co2goal.GoalViewModel
import fr.lantabex.pulsar.greencoach.ui.co2modifier.CarbonModifierViewModel
import fr.lantabex.pulsar.greencoach.ui.decarbonizemymobility.DecarbonizeMobilityViewModel
import fr.lantabex.pulsar.greencoach.ui.getknowhelpavailable.GreenCoachGetKnowHelpAvailableContract
import fr.lantabex.pulsar.greencoach.ui.getknowhelpavailable.GreenCoachGetKnowHelpAvailablePresenter
import fr.lantabex.pulsar.greencoach.ui.main.GreenCoachMainContract
import fr.lantabex.pulsar.greencoach.ui.main.GreenCoachMainPresenter
import fr.lantabex.pulsar.greencoach.ui.mobilityhelpavailable.MobilityHelpAvailableViewModel
import fr.lantabex.pulsar.greencoach.ui.myexpenses.MyExpensesViewModel
import fr.lantabex.pulsar.greencoach.ui.onboarding.GreenCoachOnBoardingFragmentContract
import fr.lantabex.pulsar.greencoach.ui.onboarding.GreenCoachOnBoardingFragmentPresenter
import fr.lantabex.pulsar.greencoach.ui.orientmysavings.OrientMySavingsViewModel
import fr.lantabex.pulsar.greencoach.ui.rightfundinghub.RightFundingHubViewModel
import fr.lantabex.pulsar.greencoach.ui.understandissues.UnderstandIssuesViewModel
import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.dao.UserDataPreferencesDao
import fr.lantabex.pulsar.sdk.domain.dao.UserDisplayFeaturesDao
import fr.lantabex.pulsar.sdk.domain.digitalparameter.DigitalParameterManager
import fr.lantabex.pulsar.sdk.domain.mapper.ObjectMapperWrapper
import fr.lantabex.pulsar.sdk.domain.repository.user.UserBapiRepository
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Built once as a top-level value, so every definition below is added a single time, when this
 * file's values are first initialised.
 */
private val greenCoachModule = module {
    declareUseCases()
    declarePresenters()
    registerViewModels()
    declareRepositories()
}

/**
 * Returns the same Module object on every call, ready to be passed to Koin at startup.
 */
fun getGreenCoachModule(): Module = greenCoachModule

/**
 * Each presenter is bound to its contract interface, so callers must ask for the
 * Contract.Presenter type rather than the concrete class.
 */
private fun Module.declarePresenters() {
    // Arguments are positional and must match the constructor's order exactly. androidContext()
    // only works if an Android context was registered when Koin started, and the string is read
    // each time a presenter is created.
    factory<GreenCoachMainContract.Presenter> {
        GreenCoachMainPresenter(
            get<SchedulerProvider>(),
            get<UserDisplayFeaturesDao>(),
            get<DigitalParameterManager>(),
            get<PulsarConfiguration>(),
            get<PeriodManager>(),
            get<TagManager>(),
            androidContext().getString(R.string.y0),
            get<ContractBapiRepository>()
        )
    }

    factory<GreenCoachOnBoardingFragmentContract.Presenter> {
        GreenCoachOnBoardingFragmentPresenter(
            get<SchedulerProvider>(),
            get<UserDisplayFeaturesDao>(),
        )
    }

    // The same string resource is passed here as the last argument, while the main presenter takes
    // it seventh, so each constructor's own order must be followed.
    factory<GreenCoachAdaptMyHomeContract.Presenter> {
        GreenCoachAdaptMyHomePresenter(
            get<SchedulerProvider>(),
            get<PulsarConfiguration>(),
            get<TagManager>(),
            get<ContractBapiRepository>(),
            get<DigitalParameterManager>(),
            androidContext().getString(R.string.y0)
        )
    }

    factory<GreenCoachGetKnowHelpAvailableContract.Presenter> {
        GreenCoachGetKnowHelpAvailablePresenter(
            get<SchedulerProvider>(),
            get<PulsarConfiguration>(),
            get<TagManager>()
        )
    }

    factory<GreenCoachCarbonFootprintHubContract.Presenter> {
        GreenCoachCarbonFootprintHubPresenter(
            get<SchedulerProvider>(),
            get<UserDataPreferencesDao>(),
            get<PulsarConfiguration>(),
            get<TagManager>()
        )
    }

    // Gets the singleton ManageUserDataUseCase declared below, so every result presenter shares
    // that one instance.
    factory<GreenCoachCarbonFootprintResultContract.Presenter> {
        GreenCoachCarbonFootprintResultPresenter(
            get<SchedulerProvider>(),
            get<ManageUserDataUseCase>(),
            get<TagManager>()
        )
    }
}

/**
 * These singletons are created on first request and then reused for the life of the Koin
 * application.
 */
private fun Module.declareRepositories() {
    // Named arguments make this binding independent of the constructor's parameter order.
    single<UserAddressBapiRepository> {
        UserAddressBapiRepository(
            personApi = get<PersonApi>()
        )
    }

    single<SeriesRepository> {
        SeriesRepository(
            transactionsApi = get<TransactionsApi>(),
        )
    }
}

/**
 * GetUserPostalAddressUseCase combines UserBapiRepository, which is not declared in this module,
 * with the UserAddressBapiRepository singleton declared above.
 */
private fun Module.declareUseCases() {
    single<ManageUserDataUseCase> {
        ManageUserDataUseCase(
            get<UserDataPreferencesDao>(),
            get<ObjectMapperWrapper>()
        )
    }

    single<GetUserPostalAddressUseCase> {
        GetUserPostalAddressUseCase(
            get<UserBapiRepository>(),
            get<UserAddressBapiRepository>()
        )
    }
}

/**
 * Unlike the other helpers this one is public. The view models are plain factories, so each get
 * builds a new instance and Koin keeps no reference to it. MyExpensesViewModel is the only one
 * needing caller input, a list and an Int passed in that order as parameters.
 */
fun Module.registerViewModels() {
    factory {
        ConvertorViewModel(
            get<DispatcherProvider>(),
            get<ManageUserDataUseCase>(),
            get<TagManager>()
        )
    }
    // The bare get() calls take their types from the constructor's parameter types, so changing
    // those types changes what Koin looks up.
    factory { EquivalentViewModel(get()) }
    // Each get() here is resolved by the type of its constructor parameter, so the two calls may
    // fetch different dependencies.
    factory { GoalViewModel(get(), get()) }

    factory {
        RightFundingHubViewModel(
            get<DispatcherProvider>(),
            get<PulsarConfiguration>(),
            get<TagManager>()
        )
    }

    // Needs only the dispatcher provider, so it has no dependency on anything else in this module.
    factory { CarbonModifierViewModel(get<DispatcherProvider>()) }

    factory {
        CarbonAverageViewModel(get<DispatcherProvider>())
    }

    // The list and the int value are supplied by the caller as injection parameters
    factory { (input: ArrayList<Int>, year: Int) ->
        MyExpensesViewModel(
            get<DispatcherProvider>(),
            get<SeriesRepository>(),
            get<PulsarConfiguration>(),
            get<AccountSelectionUseCase>(),
            get<PeriodManager>(),
            input,
            year,
        )
    }

    // This view model and the next three share the same two dependencies, a dispatcher provider
    // and the configuration, passed in the same order.
    factory {
        DecarbonizeMobilityViewModel(
            get<DispatcherProvider>(),
            get<PulsarConfiguration>()
        )
    }
    factory {
        UnderstandIssuesViewModel(
            get<DispatcherProvider>(),
            get<PulsarConfiguration>()
        )
    }
    factory {
        MobilityHelpAvailableViewModel(
            get<DispatcherProvider>(),
            get<PulsarConfiguration>()
        )
    }
    factory {
        OrientMySavingsViewModel(
            get<DispatcherProvider>(),
            get<PulsarConfiguration>()
        )
    }

    // Shares the SeriesRepository singleton with MyExpensesViewModel, so both read transactions
    // through the same repository instance.
    factory {
        ActualityViewModel(
            get<DispatcherProvider>(),
            get<AccountSelectionUseCase>(),
            get<PeriodManager>(),
            get<SeriesRepository>(),
            get<PulsarConfiguration>()
        )
    }
}
