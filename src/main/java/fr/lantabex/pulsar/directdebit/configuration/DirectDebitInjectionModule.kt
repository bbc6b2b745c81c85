/*
 * Registers the direct-debit feature's objects with Koin: a mandate API client, two repositories,
 * one use case and the screens' view models. Each positional get() is resolved by the parameter
 * type it fills, at the moment the owning definition is first requested. The order of the three
 * registration calls therefore does not matter. View models that need an identifier receive it as
 * a runtime parameter from the caller rather than from the container.
 */
package fr.lantabex.pulsar.directdebit.configuration

import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.services.mandate.MandateApi
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.directdebit.domain.repository.DebitingRepository
import fr.lantabex.pulsar.directdebit.domain.repository.MandateRepository
import fr.lantabex.pulsar.directdebit.domain.usecase.DirectDebitUseCase
import fr.lantabex.pulsar.directdebit.ui.companymandates.DirectDebitCompanyMandatesViewModel
import fr.lantabex.pulsar.directdebit.ui.companymandates.companymandateconfirmation.DirectDebitCompanyMandateRevocationViewModel
import fr.lantabex.pulsar.directdebit.ui.companymandates.companymandateconfirmation.DirectDebitCompanyMandateValidationViewModel
import fr.lantabex.pulsar.directdebit.ui.companymandates.companymandatecreate.DirectDebitCompanyMandateCreateViewModel
import fr.lantabex.pulsar.directdebit.ui.companymandates.companymandatedetail.DirectDebitCompanyMandateDetailViewModel
import fr.lantabex.pulsar.directdebit.ui.companymandates.filter.DirectDebitCompanyMandatesFilterViewModel
import fr.lantabex.pulsar.directdebit.ui.companymandates.search.DirectDebitCompanyMandatesSearchViewModel
import fr.lantabex.pulsar.directdebit.ui.coremandates.CoreMandatesViewModel
import fr.lantabex.pulsar.directdebit.ui.coremandates.coremandatedetail.CoreMandateDetailViewModel
import fr.lantabex.pulsar.directdebit.ui.coremandates.coremandatedetailedinformation.CoreMandateDetailedInformationViewModel
import fr.lantabex.pulsar.directdebit.ui.coremandates.filter.CoreMandateFilterViewModel
import fr.lantabex.pulsar.directdebit.ui.coremandates.search.CoreMandateSearchViewModel
import fr.lantabex.pulsar.directdebit.ui.main.DirectDebitMainViewModel
import fr.lantabex.pulsar.directdebit.ui.main.detail.DirectDebitDetailViewModel
import fr.lantabex.pulsar.directdebit.ui.main.filter.DirectDebitFilterViewModel
import fr.lantabex.pulsar.directdebit.ui.main.search.DirectDebitSearchViewModel
import fr.lantabex.pulsar.directdebit.ui.main.transactions.DirectDebitTransactionsViewModel
import fr.lantabex.pulsar.sdk.configuration.authenticatedBapiDatasource
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * With createdAtStart set to false, singles here are built lazily on first request, so a missing
 * dependency only surfaces when that object is first needed.
 */
val directDebitInjectionModule = module(createdAtStart = false) {
    defineViewModels()

    injectRepositories()

    injectUseCases()
}

/**
 * MandateApi is a factory, so every resolution builds a fresh instance. Its data source is looked
 * up under the authenticatedBapiDatasource qualifier, which selects that named definition rather
 * than an unqualified BAPIDataSource.
 */
fun Module.injectRepositories() {
    // MandateApi is declared by no other module.
    factory { MandateApi(get<CacheManager>(), get<RouteResolver>(), get<BAPIDataSource>(authenticatedBapiDatasource)) }
    // Repositories are singles: one instance per Koin container, shared by every consumer that
    // resolves them.
    single { DebitingRepository(apiFacade = get()) }
    single { MandateRepository(apiFacade = get(), dateManager = get()) }
}

fun Module.injectUseCases() {
    // Only the debiting and mandate repositories come from this module; the synthesis
    // repositories, dateManager and configuration must be declared by another loaded module,
    // otherwise Koin throws when the use case is first resolved.
    single {
        DirectDebitUseCase(
            debitingRepository = get(),
            mandateRepository = get(),
            synthesisRepository = get(),
            contractSynthesisRepository = get(),
            dateManager = get(),
            configuration = get()
        )
    }
}

/**
 * Each viewModel definition takes destructured parameters, which are matched by position against
 * the parametersOf values supplied by the caller. For example, parametersOf("42") yields accountId
 * = "42". Supplying too few values or a value of the wrong type fails at creation time.
 */
private fun Module.defineViewModels() {
    viewModel { (accountId: String) ->
        DirectDebitMainViewModel(
            get(),
            get(),
            get(),
            accountId
        )
    }
    viewModel { (accountId: String) ->
        DirectDebitTransactionsViewModel(
            get(),
            get(),
            get(),
            accountId
        )
    }
    viewModel { (accountId: String) -> CoreMandatesViewModel(get(), get(), get(), accountId) }
    viewModel { (directDebitId: String) ->
        DirectDebitDetailViewModel(
            get(),
            get(),
            get(),
            get(),
            directDebitId
        )
    }
    // This view model takes no runtime parameters; both arguments come from the container.
    viewModel {
        DirectDebitSearchViewModel(
            get(),
            get()
        )
    }
    viewModel {
        DirectDebitFilterViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }

    // The four container arguments are matched by constructor type, while accountId must still be
    // the single value passed by the caller.
    viewModel { (accountId: String) -> DirectDebitCompanyMandatesViewModel(get(), get(), get(), get(), accountId) }

    viewModel { (mandateId: String) ->
        DirectDebitCompanyMandateDetailViewModel(
            get(),
            get(),
            get(),
            get(),
            mandateId
        )
    }

    viewModel { (mandateId: String) ->
        DirectDebitCompanyMandateValidationViewModel(
            get(),
            get(),
            get(),
            mandateId
        )
    }

    viewModel { (mandateId: String) ->
        DirectDebitCompanyMandateRevocationViewModel(
            get(),
            get(),
            get(),
            get(),
            mandateId
        )
    }

    // Creating a mandate needs no identifier, so all five arguments come from the container.
    viewModel {
        DirectDebitCompanyMandateCreateViewModel(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    viewModel {
        DirectDebitCompanyMandatesSearchViewModel(
            get(),
            get()
        )
    }
    viewModel {
        DirectDebitCompanyMandatesFilterViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }

    // The two String parameters are taken in order: mandateId first, then contractId. A caller
    // that swaps them compiles and runs, but passes each value into the other's slot.
    viewModel { (mandateId: String, contractId: String) ->
        CoreMandateDetailViewModel(
            get(),
            get(),
            get(),
            get(),
            mandateId,
            contractId
        )
    }
    viewModel {
        CoreMandateDetailedInformationViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }
    viewModel {
        CoreMandateSearchViewModel(
            get(),
            get()
        )
    }
    // Like the other filter view models, this one is built only from container-resolved
    // dependencies and takes nothing from the caller.
    viewModel {
        CoreMandateFilterViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }
}
