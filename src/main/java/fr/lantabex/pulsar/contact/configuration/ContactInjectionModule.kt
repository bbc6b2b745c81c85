/*
 * Declares the Koin module that wires the contact feature: shared singletons for the pending-tray
 * API, repositories, the bug-report use case and navigation providers, plus per-request factories
 * for presenters and mappers. Each definition runs only when first requested, and its get() calls
 * resolve arguments by type, or by qualifier where one is given. Presenters are bound to their
 * contract interfaces, so screens must request those types.
 */
package fr.lantabex.pulsar.contact.configuration

import fr.lantabex.pulsar.comm.bapi.services.pendingtray.PendingTrayApi
import fr.lantabex.pulsar.contact.R
import fr.lantabex.pulsar.contact.domain.mapper.AdvisorMapper
import fr.lantabex.pulsar.contact.domain.mapper.AgencyMapper
import fr.lantabex.pulsar.contact.domain.mapper.BusinessDepartmentsMapper
import fr.lantabex.pulsar.contact.domain.mapper.ExtendedServiceMapper
import fr.lantabex.pulsar.contact.domain.mapper.PersonMapper
import fr.lantabex.pulsar.contact.domain.mapper.ProfessionalRoleMapper
import fr.lantabex.pulsar.contact.domain.model.reportbug.DefaultReportBugTopics
import fr.lantabex.pulsar.contact.domain.repository.BapiExtendedServicesRepository
import fr.lantabex.pulsar.contact.domain.repository.ContactAgentRepository
import fr.lantabex.pulsar.contact.domain.repository.ContactOrgRepository
import fr.lantabex.pulsar.contact.domain.repository.ContactPendingTrayRepository
import fr.lantabex.pulsar.contact.domain.repository.ContactPersonRepository
import fr.lantabex.pulsar.contact.domain.repository.ReportBugRepository
import fr.lantabex.pulsar.contact.domain.usecase.ContactNavigationBadgeProvider
import fr.lantabex.pulsar.contact.domain.usecase.reportbug.ReportBugUseCase
import fr.lantabex.pulsar.contact.ui.agency.ContactAgencyDetailContract
import fr.lantabex.pulsar.contact.ui.agency.ContactAgencyDetailPresenter
import fr.lantabex.pulsar.contact.ui.controller.ContactNavigationProvider
import fr.lantabex.pulsar.contact.ui.main.ContactMainContract
import fr.lantabex.pulsar.contact.ui.main.ContactMainPresenter
import fr.lantabex.pulsar.contact.ui.reportbug.answer.ReportBugAnswerContract
import fr.lantabex.pulsar.contact.ui.reportbug.answer.ReportBugAnswerPresenter
import fr.lantabex.pulsar.contact.ui.reportbug.issue.ReportBugIssueContract
import fr.lantabex.pulsar.contact.ui.reportbug.issue.ReportBugIssuePresenter
import fr.lantabex.pulsar.contact.ui.reportbug.issuedescription.ReportBugIssueDescriptionContract
import fr.lantabex.pulsar.contact.ui.reportbug.issuedescription.ReportBugIssueDescriptionPresenter
import fr.lantabex.pulsar.contact.ui.reportbug.send.ReportBugSendContract
import fr.lantabex.pulsar.contact.ui.reportbug.send.ReportBugSendPresenter
import fr.lantabex.pulsar.contact.ui.reportbug.update.UpdateAppContract
import fr.lantabex.pulsar.contact.ui.reportbug.update.UpdateAppPresenter
import fr.lantabex.pulsar.sdk.configuration.applicationName
import fr.lantabex.pulsar.sdk.configuration.authenticatedBapiDatasource
import org.koin.android.ext.koin.androidContext
import java.time.LocalDateTime

/**
 * A single keeps one instance for the container's life, while a factory builds a new one on every
 * request; a missing dependency fails only when its definition is resolved.
 */
val contactInjectionModule = org.koin.dsl.module {

    // APIs
    single { PendingTrayApi(get(), get(), get(authenticatedBapiDatasource)) }

    // Repositories
    single { ContactOrgRepository(get(), get(), get(), get()) }
    single { ContactAgentRepository(get(), get(), get()) }
    single { ContactPersonRepository(get(), get()) }
    single { ContactPendingTrayRepository(get()) }
    single { BapiExtendedServicesRepository(get(), get(), get()) }
    // The text is read once, when the singleton is first built, and androidContext() fails if no
    // Android context was registered at Koin startup.
    single { ReportBugRepository(get(), androidContext().getString(R.string.report_bug_repository_text)) }

    // Presenters
    factory<ContactMainContract.Presenter> {
        // All nine arguments resolve by type, so two parameters of one type would receive the same
        // bound instance.
        ContactMainPresenter(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    factory<ContactAgencyDetailContract.Presenter> {
        ContactAgencyDetailPresenter(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    // filesEnabled must come from the caller, as in parametersOf(true), or resolution fails; the
    // enabled topics are recomputed from the context for each new presenter.
    factory<ReportBugIssueContract.Presenter> { (filesEnabled: Boolean) ->
        ReportBugIssuePresenter(
            get(), filesEnabled,
            get(),
            get(),
            DefaultReportBugTopics.getEnabledTopics(androidContext()),
            get(),
            get()
        )
    }
    factory<ReportBugAnswerContract.Presenter> {
        ReportBugAnswerPresenter(get(), get(), get(), get())
    }
    factory<ReportBugIssueDescriptionContract.Presenter> {
        // Being a factory, this re-reads the description text from resources for every presenter.
        ReportBugIssueDescriptionPresenter(
            get(),
            androidContext().getString(R.string.report_bug_issue_description_text),
            get(),
            get(),
            get()
        )
    }
    factory<UpdateAppContract.Presenter> {
        UpdateAppPresenter(
            get(),
            get()
        )
    }
    factory<ReportBugSendContract.Presenter> {
        // The lambda is a clock the presenter calls, so the time is taken at each call rather than
        // fixed when the presenter is built.
        ReportBugSendPresenter(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            { LocalDateTime.now() }
        )
    }

    // UseCases
    single {
        // applicationName is a qualifier, so appName gets the definition registered under that
        // name; the other four arguments resolve by type.
        ReportBugUseCase(
            appName = get(applicationName),
            informationProvider = get(),
            configuration = get(),
            userPreferences = get(),
            terminalIdProvider = get()
        )
    }

    // Mappers
    factory { AgencyMapper() }
    // These mappers take no dependencies, and every injection point receives its own new instance.
    factory { AdvisorMapper() }
    factory { ProfessionalRoleMapper() }
    factory { PersonMapper() }
    factory { ExtendedServiceMapper() }
    factory { BusinessDepartmentsMapper() }

    // Providers
    single { ContactNavigationBadgeProvider() }
    // Both providers are singletons, so every screen that injects them shares one instance.
    single {
        ContactNavigationProvider(
            configuration = get()
        )
    }
}
