/*
 * Builds the Koin module for the insurances SDK, registering the repository, the use case built on
 * it, and the detail view model. The repository and use case are singletons, while each view model
 * receives an insurance id and picto when it is created.
 */
package fr.lantabex.pulsar.insurancessdk.configuration

import fr.lantabex.pulsar.insurancessdk.domain.usecase.InsurancesUseCase
import fr.lantabex.pulsar.insurancessdk.domain.repository.InsurancesBapiRepository
import fr.lantabex.pulsar.insurancessdk.ui.detail.InsurancesDetailViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

private val insurancesSdkInjectionModule = module {
    repositories()
    useCases()
    viewModels()
}

/**
 * Insurances SDK module exposes the following module functions:
 * Repositories, UseCases, ViewModels
 */
internal val insurancesSdkModule: Module
    get() = insurancesSdkInjectionModule

// DECLARE REPOSITORIES -----------------------------------------------------------------------------------------------
private fun Module.repositories() {
    single { InsurancesBapiRepository(get()) }
}

// DECLARE USE CASES --------------------------------------------------------------------------------------------------
private fun Module.useCases() {
    single { InsurancesUseCase(get()) }
}

// DECLARE VIEW MODELS ------------------------------------------------------------------------------------------------
private fun Module.viewModels() {
    // Callers must pass both parameters in this order, id then picto, through parametersOf. The
    // other four constructor dependencies are resolved from the graph.
    viewModel { (insuranceId: String, picto: Int) ->
        InsurancesDetailViewModel(get(), get(), get(), get(), insuranceId, picto)
    }
}
