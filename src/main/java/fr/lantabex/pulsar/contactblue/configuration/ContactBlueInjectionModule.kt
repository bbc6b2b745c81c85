/*
 * Registers the contact-blue objects with Koin: the use case and repository as single shared
 * instances, and both mail presenters as factories that build a new presenter for each request,
 * the mail-sent one needing a String supplied at injection time.
 */
package fr.lantabex.pulsar.contactblue.configuration

import fr.lantabex.pulsar.contactblue.domain.repository.ContactBlueRepository
import fr.lantabex.pulsar.contactblue.domain.usecase.ContactBlueUseCase
import fr.lantabex.pulsar.contactblue.ui.mail.ContactBlueMailContract
import fr.lantabex.pulsar.contactblue.ui.mail.ContactBlueMailPresenter
import fr.lantabex.pulsar.contactblue.ui.mail.mailsent.ContactBlueMailSentContract
import fr.lantabex.pulsar.contactblue.ui.mail.mailsent.ContactBlueMailSentPresenter
import org.koin.core.module.Module
import org.koin.dsl.module

val contactBlueInjectionModule: Module = module {

    // Each get() resolves a constructor argument by type from the Koin graph.
    single { ContactBlueUseCase(get(), get()) }
    single { ContactBlueRepository(get(), get(), get()) }
    factory<ContactBlueMailContract.Presenter> { ContactBlueMailPresenter(get(), get(), get(), get()) }

    // The first injection parameter is handed to the presenter as is
    factory<ContactBlueMailSentContract.Presenter> { (parameter: String) ->
        ContactBlueMailSentPresenter(get(), get(), parameter)
    }
}
