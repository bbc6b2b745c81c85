/*
 * Registers the checkbook dependency graph in Koin: the document API and the repository as
 * singletons, then an order use case singleton that combines that repository with the accounts
 * repository, then the six screen view models. Because createdAtStart is false, singletons are
 * built on first request.
 */
package fr.lantabex.pulsar.checkbook.configuration

import fr.lantabex.pulsar.accountssdk.domain.repository.SynthesisAccountBapiRepository
import fr.lantabex.pulsar.checkbook.domain.repository.CheckbookRepository
import fr.lantabex.pulsar.checkbook.domain.usecase.CheckbookOrderUseCase
import fr.lantabex.pulsar.checkbook.ui.accountschoice.CheckbookAccountsChoiceViewModel
import fr.lantabex.pulsar.checkbook.ui.deliverychoice.CheckbookDeliveryChoiceViewModel
import fr.lantabex.pulsar.checkbook.ui.opposition.CheckbookOppositionViewModel
import fr.lantabex.pulsar.checkbook.ui.quantitychoice.CheckbookQuantityChoiceViewModel
import fr.lantabex.pulsar.checkbook.ui.summary.CheckbookOrderSummaryViewModel
import fr.lantabex.pulsar.checkbook.ui.typechoice.CheckbookTypeChoiceViewModel
import fr.lantabex.pulsar.comm.bapi.services.checkbookdocument.CheckbookDocumentApi
import fr.lantabex.pulsar.sdk.configuration.authenticatedBapiDatasource
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Injection module of dependency injection graph
 */
val checkbookModule = module(createdAtStart = false) {
    repositoriesInjection()
    useCasesInjection()
    viewModelsInjection()
}

fun Module.repositoriesInjection() {
    // One API and one repository shared by every consumer; the API reads through the authenticated
    // BAPI data source.
    single {
        // The third argument is chosen by the authenticatedBapiDatasource qualifier, and the first
        // two are resolved by type alone.
        CheckbookDocumentApi(get(), get(), get(qualifier = authenticatedBapiDatasource))
    }
    single { CheckbookRepository(get<CheckbookDocumentApi>()) }
}

fun Module.useCasesInjection() {
    // SynthesisAccountBapiRepository is not declared here, so another loaded module must provide
    // it or resolution fails.
    single {
        CheckbookOrderUseCase(get<CheckbookRepository>(), get<SynthesisAccountBapiRepository>())
    }
}

/**
 * Each view model gets its constructor parameters from the graph and is scoped to its owner, not
 * shared as a singleton.
 */
fun Module.viewModelsInjection() {
    viewModelOf(::CheckbookAccountsChoiceViewModel)
    viewModelOf(::CheckbookQuantityChoiceViewModel)
    viewModelOf(::CheckbookTypeChoiceViewModel)
    viewModelOf(::CheckbookDeliveryChoiceViewModel)
    viewModelOf(::CheckbookOrderSummaryViewModel)
    viewModelOf(::CheckbookOppositionViewModel)
}
