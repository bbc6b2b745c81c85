/*
 * Registers the document screens' objects with Koin: one shared repository that gathers
 * configuration, documents facade, person, user, contract and hashing services, and one use case
 * built on it, which every presenter except the activated one receives. Presenters are factories,
 * so each injection gets a new instance while the repository and use case stay shared. Each get
 * call resolves its type when the definition is first instantiated and fails if no loaded module
 * provides it.
 */
package fr.lantabex.pulsar.documentsblue.configuration

import fr.lantabex.pulsar.comm.bapi.services.contract.ContractApi
import fr.lantabex.pulsar.comm.bapi.services.person.PersonApi
import fr.lantabex.pulsar.comm.bapi.services.user.AuthenticatedUserApi
import fr.lantabex.pulsar.documentsblue.domain.repository.DocumentsBlueRepository
import fr.lantabex.pulsar.documentsblue.domain.usecase.DocumentsBlueUseCase
import fr.lantabex.pulsar.documentsblue.ui.activated.DocumentsBlueActivatedContract
import fr.lantabex.pulsar.documentsblue.ui.activated.DocumentsBlueActivatedPresenter
import fr.lantabex.pulsar.documentsblue.ui.eula.DocumentsBlueEulaContract
import fr.lantabex.pulsar.documentsblue.ui.eula.DocumentsBlueEulaPresenter
import fr.lantabex.pulsar.documentsblue.ui.hub.DocumentHubContract
import fr.lantabex.pulsar.documentsblue.ui.hub.DocumentHubPresenter
import fr.lantabex.pulsar.documentsblue.ui.interstitial.DocumentInterstitialContract
import fr.lantabex.pulsar.documentsblue.ui.interstitial.DocumentInterstitialPresenter
import fr.lantabex.pulsar.documentsblue.ui.ribiban.RibIbanBluePresenter
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.utils.hash.HashComputer
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.sdkblue.datasource.wapi.api.DocumentsWapiFacade
import org.koin.dsl.module

/**
 * Nothing here is available until this module is passed to Koin's module list.
 */
val documentsBlueModule = module {

    // Registered as single, so one repository per Koin container backs all use-case calls.
    single {
        DocumentsBlueRepository(
            configuration = get<PulsarConfiguration>(),
            wapiFacade = get<DocumentsWapiFacade>(),
            personApi = get<PersonApi>(),
            userApi = get<AuthenticatedUserApi>(),
            contractApi = get<ContractApi>(),
            hashComputer = get<HashComputer>()
        )
    }
    // Also single; it wraps the repository already resolved above, so presenters share its state.
    single {
        DocumentsBlueUseCase(get<DocumentsBlueRepository>())
    }

    // Bound to the contract interface, so callers must request DocumentHubContract.Presenter;
    // requesting DocumentHubPresenter itself will not match this definition.
    factory<DocumentHubContract.Presenter> {
        DocumentHubPresenter(
            scheduler = get<SchedulerProvider>(),
            config = get<PulsarConfiguration>(),
            docBlueUseCase = get<DocumentsBlueUseCase>(),
            tagManager = get<TagManager>()
        )
    }
    factory<DocumentInterstitialContract.Presenter> {
        DocumentInterstitialPresenter(
            scheduler = get<SchedulerProvider>(),
            config = get<PulsarConfiguration>(),
            edocBlueUsecase = get<DocumentsBlueUseCase>(),
            tagManager = get<TagManager>()
        )
    }
    factory<DocumentsBlueEulaContract.Presenter> {
        DocumentsBlueEulaPresenter(
            scheduler = get<SchedulerProvider>(),
            documentsBlueUseCase = get<DocumentsBlueUseCase>(),
            tagManager = get<TagManager>(),
            configuration = get<PulsarConfiguration>()
        )
    }
    // Only this presenter takes no use case or configuration, just the scheduler and tag manager.
    factory<DocumentsBlueActivatedContract.Presenter> {
        DocumentsBlueActivatedPresenter(
            scheduler = get<SchedulerProvider>(),
            tagManager = get<TagManager>()
        )
    }
    // No interface type is given, so this is bound as RibIbanBluePresenter and must be requested
    // by that class.
    factory {
        RibIbanBluePresenter(
            scheduler = get<SchedulerProvider>(),
            ribIbanUseCase = get<DocumentsBlueUseCase>(),
            tagManager = get<TagManager>(),
            configuration = get<PulsarConfiguration>()
        )
    }
}
