/*
 * Builds the Koin module for the smart withdrawal feature: network, repository and use case
 * objects, plus one presenter factory per screen. Data flows from CashWithdrawApi and
 * SmartWithdrawalWapiFacade into one SmartWithdrawalRepository. That repository, with a
 * PinCodeEncryptor and PulsarConfiguration, feeds a single SmartWithdrawalUseCase that most
 * presenters share. Koin resolves get() only when an instance is requested, so the three
 * registration calls may run in any order. Every type requested here must still be defined in the
 * started Koin graph, or resolution fails at that moment.
 */
package fr.lantabex.pulsar.smartwithdrawal.configuration

import fr.lantabex.pulsar.comm.utils.base64.Base64Encoder
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.authenticatedBapiDatasource
import fr.lantabex.pulsar.sdk.utils.RandomManager
import fr.lantabex.pulsar.smartwithdrawal.domain.PinCodeEncryptor
import fr.lantabex.pulsar.smartwithdrawal.domain.repository.SmartWithdrawalRepository
import fr.lantabex.pulsar.smartwithdrawal.domain.usecase.SmartWithdrawalUseCase
import fr.lantabex.pulsar.smartwithdrawal.ui.contact.SmartWithdrawalContactContract
import fr.lantabex.pulsar.smartwithdrawal.ui.creation.SmartWithdrawalTokenCreationContract
import fr.lantabex.pulsar.smartwithdrawal.ui.creation.accounts.SmartWithdrawalAccountsContract
import fr.lantabex.pulsar.smartwithdrawal.ui.creation.confirmation.SmartWithdrawalTokenConfirmationContract
import fr.lantabex.pulsar.smartwithdrawal.ui.creation.success.SmartWithdrawalTokenCreationSuccessContract
import fr.lantabex.pulsar.smartwithdrawal.ui.details.SmartWithdrawalTokenDetailContract
import fr.lantabex.pulsar.smartwithdrawal.ui.eula.SmartWithdrawalEulaContract
import fr.lantabex.pulsar.smartwithdrawal.ui.home.SmartWithdrawalHomeContract
import fr.lantabex.pulsar.smartwithdrawal.ui.home.historyToken.SmartWithdrawalHistoryTokenContract
import fr.lantabex.pulsar.smartwithdrawal.ui.home.pendingToken.SmartWithdrawalPendingTokenContract
import fr.lantabex.pulsar.smartwithdrawal.ui.subscription.SmartWithdrawalSubscriptionContract
import fr.lantabex.pulsar.smartwithdrawal.ui.subscription.activated.SmartWithdrawalActivatedContract
import fr.lantabex.pulsar.smartwithdrawal.ui.subscription.confirmation.SmartWithdrawalConfirmationPasswordContract
import fr.lantabex.pulsar.smartwithdrawal.ui.subscription.information.SmartWithdrawalInformationPasswordContract
import fr.lantabex.pulsar.smartwithdrawal.ui.subscription.password.SmartWithdrawalCreationPasswordContract
import fr.lantabex.pulsar.smartwithdrawal.ui.timelimit.SmartWithdrawalTimeLimitContract
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.sdkblue.datasource.wapi.api.SmartWithdrawalWapiFacade
import fr.lantabex.pulsar.comm.bapi.services.cashwithdraw.CashWithdrawApi
import fr.lantabex.pulsar.smartwithdrawal.ui.contact.SmartWithdrawalContactPresenter
import fr.lantabex.pulsar.smartwithdrawal.ui.creation.SmartWithdrawalTokenCreationPresenter
import fr.lantabex.pulsar.smartwithdrawal.ui.creation.accounts.SmartWithdrawalAccountsPresenter
import fr.lantabex.pulsar.smartwithdrawal.ui.creation.confirmation.SmartWithdrawalTokenConfirmationPresenter
import fr.lantabex.pulsar.smartwithdrawal.ui.creation.success.SmartWithdrawalTokenCreationSuccessPresenter
import fr.lantabex.pulsar.smartwithdrawal.ui.details.SmartWithdrawalTokenDetailsPresenter
import fr.lantabex.pulsar.smartwithdrawal.ui.eula.SmartWithdrawalEulaPresenter
import fr.lantabex.pulsar.smartwithdrawal.ui.home.SmartWithdrawalHomePresenter
import fr.lantabex.pulsar.smartwithdrawal.ui.home.historyToken.SmartWithdrawalHistoryTokenPresenter
import fr.lantabex.pulsar.smartwithdrawal.ui.home.pendingToken.SmartWithdrawalPendingTokenPresenter
import fr.lantabex.pulsar.smartwithdrawal.ui.subscription.SmartWithdrawalSubscriptionPresenter
import fr.lantabex.pulsar.smartwithdrawal.ui.subscription.activated.SmartWithdrawalActivatedPresenter
import fr.lantabex.pulsar.smartwithdrawal.ui.subscription.confirmation.SmartWithdrawalConfirmationPasswordPresenter
import fr.lantabex.pulsar.smartwithdrawal.ui.subscription.information.SmartWithdrawalInformationPasswordPresenter
import fr.lantabex.pulsar.smartwithdrawal.ui.subscription.password.SmartWithdrawalCreationPasswordPresenter
import fr.lantabex.pulsar.smartwithdrawal.ui.timelimit.SmartWithdrawalTimeLimitPresenter
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import java.time.Clock

/**
 * Loading this module registers every definition below. Koin must be started with an Android
 * context, because the encryptor factory reads assets through androidContext().
 */
val smartWithdrawalInjectionModule = module {
    installUtils()
    registerUseCases()
    installPresenters()
}

/**
 * Public wrapper around the private presenter registration, so a Module built elsewhere can add
 * these presenters and data singletons without the use case and utils.
 */
fun Module.installPresenters() {
    registerPresenters()
}

/**
 * Public wrapper around the private utils registration, which only adds the PinCodeEncryptor
 * factory.
 */
fun Module.installUtils() {
    registerUtils()
}

/**
 * Registers the two data singletons and sixteen presenter factories. Each factory is bound to its
 * Contract.Presenter interface, so callers must request that interface rather than the concrete
 * class. A new presenter is built on every request, so screens never share presenter state.
 */
private fun Module.registerPresenters() {
    // This is a single even though it sits with the presenters. The use case singleton depends on
    // it, so exactly one repository backs all screens.
    // The BAPI facade the repository sends the PIN code through, on the authenticated data source.
    single {
        // The first two arguments are resolved from the constructor's parameter types. The third
        // is qualified with authenticatedBapiDatasource, so Koin picks that named BAPIDataSource
        // and fails if no definition carries that qualifier.
        CashWithdrawApi(get(), get(), get<BAPIDataSource>(authenticatedBapiDatasource))
    }
    // Built lazily on first request from the CashWithdrawApi singleton above and the wapi facade,
    // then reused for every later get.
    single {
        SmartWithdrawalRepository(
            wapiFacade = get<SmartWithdrawalWapiFacade>(),
            bapiFacade = get<CashWithdrawApi>()
        )
    }

    factory<SmartWithdrawalHomeContract.Presenter> {
        SmartWithdrawalHomePresenter(
            scheduler = get<SchedulerProvider>(),
            smartWithdrawalUseCase = get<SmartWithdrawalUseCase>(),
            tagManager = get<TagManager>()
        )
    }
    // Takes no use case, only a scheduler and a tag manager. The contact, activated and time limit
    // presenters below are wired the same way.
    factory<SmartWithdrawalSubscriptionContract.Presenter> {
        SmartWithdrawalSubscriptionPresenter(
            scheduler = get<SchedulerProvider>(),
            tagManager = get<TagManager>()
        )
    }
    // Receives the injected Clock rather than reading system time. Its time-dependent results
    // therefore follow whatever Clock the graph provides, and a fixed Clock makes them repeatable.
    factory<SmartWithdrawalPendingTokenContract.Presenter> {
        SmartWithdrawalPendingTokenPresenter(
            scheduler = get<SchedulerProvider>(),
            useCase = get<SmartWithdrawalUseCase>(),
            tagManager = get<TagManager>(),
            clock = get<Clock>()
        )
    }
    factory<SmartWithdrawalHistoryTokenContract.Presenter> {
        SmartWithdrawalHistoryTokenPresenter(
            scheduler = get<SchedulerProvider>(),
            useCase = get<SmartWithdrawalUseCase>(),
            tagManager = get<TagManager>()
        )
    }
    // The only presenter in this module that also receives PulsarConfiguration.
    factory<SmartWithdrawalTokenDetailContract.Presenter> {
        SmartWithdrawalTokenDetailsPresenter(
            scheduler = get<SchedulerProvider>(),
            smartWithdrawalUseCase = get<SmartWithdrawalUseCase>(),
            pulsarConfiguration = get<PulsarConfiguration>(),
            tagManager = get<TagManager>()
        )
    }
    // Like the pending token presenter, it gets the graph's Clock for any time-based logic.
    factory<SmartWithdrawalTokenCreationContract.Presenter> {
        SmartWithdrawalTokenCreationPresenter(
            scheduler = get<SchedulerProvider>(),
            useCase = get<SmartWithdrawalUseCase>(),
            tagManager = get<TagManager>(),
            clock = get<Clock>()
        )
    }
    factory<SmartWithdrawalAccountsContract.Presenter> {
        SmartWithdrawalAccountsPresenter(
            scheduler = get<SchedulerProvider>(),
            useCase = get<SmartWithdrawalUseCase>(),
            tagManager = get<TagManager>()
        )
    }
    factory<SmartWithdrawalTokenConfirmationContract.Presenter> {
        SmartWithdrawalTokenConfirmationPresenter(
            scheduler = get<SchedulerProvider>(),
            useCase = get<SmartWithdrawalUseCase>(),
            tagManager = get<TagManager>()
        )
    }
    factory<SmartWithdrawalEulaContract.Presenter> {
        SmartWithdrawalEulaPresenter(
            scheduler = get<SchedulerProvider>(),
            useCase = get<SmartWithdrawalUseCase>(),
            tagManager = get<TagManager>()
        )
    }
    factory<SmartWithdrawalTokenCreationSuccessContract.Presenter> {
        SmartWithdrawalTokenCreationSuccessPresenter(
            scheduler = get<SchedulerProvider>(),
            useCase = get<SmartWithdrawalUseCase>(),
            tagManager = get<TagManager>()
        )
    }
    // Its constructor names the scheduler parameter schedulerProvider, unlike the other
    // presenters. Renaming either side breaks this named-argument call at compile time rather than
    // at runtime.
    factory<SmartWithdrawalCreationPasswordContract.Presenter> {
        SmartWithdrawalCreationPasswordPresenter(
            schedulerProvider = get<SchedulerProvider>(),
            useCase = get<SmartWithdrawalUseCase>(),
            tagManager = get<TagManager>()
        )
    }
    factory<SmartWithdrawalConfirmationPasswordContract.Presenter> {
        SmartWithdrawalConfirmationPasswordPresenter(
            scheduler = get<SchedulerProvider>(),
            useCase = get<SmartWithdrawalUseCase>(),
            tagManager = get<TagManager>()
        )
    }
    factory<SmartWithdrawalInformationPasswordContract.Presenter> {
        SmartWithdrawalInformationPasswordPresenter(
            scheduler = get<SchedulerProvider>(),
            useCase = get<SmartWithdrawalUseCase>(),
            tagManager = get<TagManager>()
        )
    }
    factory<SmartWithdrawalContactContract.Presenter> {
        SmartWithdrawalContactPresenter(
            scheduler = get<SchedulerProvider>(),
            tagManager = get<TagManager>()
        )
    }

    factory<SmartWithdrawalActivatedContract.Presenter> {
        SmartWithdrawalActivatedPresenter(
            scheduler = get<SchedulerProvider>(),
            tagManager = get<TagManager>()
        )
    }

    factory<SmartWithdrawalTimeLimitContract.Presenter> {
        SmartWithdrawalTimeLimitPresenter(
            scheduler = get<SchedulerProvider>(),
            tagManager = get<TagManager>()
        )
    }
}

/**
 * Internal, so only code in the same Kotlin module can call it. The use case is a single, so the
 * PinCodeEncryptor factory runs once when the use case is first built. Every presenter that asks
 * for the use case shares that one encryptor and that one repository.
 */
internal fun Module.registerUseCases() {
    single {
        SmartWithdrawalUseCase(
            smartWithdrawalRepository = get<SmartWithdrawalRepository>(),
            encryptor = get<PinCodeEncryptor>(),
            pulsarConfiguration = get<PulsarConfiguration>()
        )
    }
}

private fun Module.registerUtils() {
    // A factory, so each get<PinCodeEncryptor>() builds a fresh instance and resolves its three
    // dependencies again.
    factory<PinCodeEncryptor> {
        val pulsarConfiguration = get<PulsarConfiguration>()
        val base64Encoder = get<Base64Encoder>()
        val randomManager = get<RandomManager>()
        // loadResource captures the AssetManager from androidContext() and maps an asset name to
        // the InputStream from assets.open. It throws IOException when the named asset does not
        // exist.
        PinCodeEncryptor(
            config = pulsarConfiguration,
            base64 = base64Encoder,
            randomManager = randomManager,
            loadResource = androidContext().assets.let { assets -> { name: String -> assets.open(name) } }
        )
    }
}
