/*
 * Builds the sponsorship Koin module by running three registration helpers in order: view models,
 * then repository and API singletons, then an empty placeholder step.
 */
package fr.lantabex.pulsar.sponsorship.configuration

import fr.lantabex.pulsar.comm.bapi.services.sponsorship.SponsorshipApi
import fr.lantabex.pulsar.sdk.configuration.authenticatedBapiDatasource
import fr.lantabex.pulsar.sponsorship.domain.repository.SponsorshipRepository
import fr.lantabex.pulsar.sponsorship.ui.main.SponsorshipViewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val sponsorshipModule = module {
    registerViewModels()
    registerRepositories()
    registerPlaceholders()
}

fun Module.registerViewModels() {
    viewModelOf(::SponsorshipViewModel)
}

fun Module.registerRepositories() {
    singleOf(::SponsorshipRepository)
    // The first two arguments are resolved by type. The third is looked up with the
    // authenticatedBapiDatasource qualifier, so it gets the authenticated data source.
    single { SponsorshipApi(get(), get(), get(authenticatedBapiDatasource)) }
}

fun Module.registerPlaceholders() {
}
