/*
 * Registers the digital box dependencies with Koin: the repository and the use case are singletons
 * shared by all callers, while each view model is created anew on every request. Koin resolves
 * each get() only when an instance is built, so the order of the three registration calls does not
 * matter.
 */
package fr.lantabex.pulsar.digitalbox.configuration

import fr.lantabex.pulsar.digitalbox.datasource.repository.DigitalBoxRepository
import fr.lantabex.pulsar.digitalbox.domain.usecase.DigitalBoxUseCase
import fr.lantabex.pulsar.digitalbox.ui.documentlist.DigitalBoxDocumentListViewModel
import fr.lantabex.pulsar.digitalbox.ui.filterdocumentlabel.DigitalBoxFilterDocumentLabelViewModel
import fr.lantabex.pulsar.digitalbox.ui.filterdocumentlist.DigitalBoxFilterDocumentListViewModel
import fr.lantabex.pulsar.digitalbox.ui.menu.DigitalBoxMenuViewModel
import org.koin.core.module.Module
import org.koin.dsl.module

private val digitalBoxInjectionModule = module {
    viewModelsInjection()
    useCasesInjection()
    repositoriesInjection()
}

fun Module.repositoriesInjection() {
    single { DigitalBoxRepository(get(), get(), get()) }
}

fun Module.useCasesInjection() {
    single { DigitalBoxUseCase(get(), get(), get()) }
}

fun Module.viewModelsInjection() {
    factory {
        DigitalBoxDocumentListViewModel(get(), get(), get(), get(), 50)
    }

    factory {
        DigitalBoxMenuViewModel(get(), get())
    }

    factory {
        DigitalBoxFilterDocumentListViewModel(get(), get(), get())
    }

    // The label is a parameter the caller supplies at injection time, and it may be null.
    factory { (label: String?) ->
        DigitalBoxFilterDocumentLabelViewModel(get(), get(), label)
    }
}
