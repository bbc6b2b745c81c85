package fr.lantabex.pulsar.contact.ui.main

import fr.lantabex.pulsar.contact.R
import fr.lantabex.pulsar.contact.configuration.ContactFeatures
import fr.lantabex.pulsar.contact.domain.model.person.Person
import fr.lantabex.pulsar.contact.domain.repository.ContactPendingTrayRepository
import fr.lantabex.pulsar.contact.domain.repository.ContactPersonRepository
import fr.lantabex.pulsar.contact.domain.usecase.ContactNavigationBadgeProvider
import fr.lantabex.pulsar.contact.ui.main.adapters.AgenciesAndCashMachine
import fr.lantabex.pulsar.contact.ui.main.adapters.CardBlocking
import fr.lantabex.pulsar.contact.ui.main.adapters.ContactMenuEntry
import fr.lantabex.pulsar.contact.ui.main.adapters.FrequentlyAskedQuestions
import fr.lantabex.pulsar.contact.ui.main.adapters.Header
import fr.lantabex.pulsar.contact.ui.main.adapters.MakeAppointment
import fr.lantabex.pulsar.contact.ui.main.adapters.MakeSuggestion
import fr.lantabex.pulsar.contact.ui.main.adapters.Messaging
import fr.lantabex.pulsar.contact.ui.main.adapters.ReportBug
import fr.lantabex.pulsar.contact.ui.main.adapters.SupportAndBlockingPro
import fr.lantabex.pulsar.contact.ui.main.adapters.UsefulNumbers
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.domain.repository.user.PhysicalPersonBapiRepository
import fr.lantabex.pulsar.sdk.domain.repository.user.UserBapiRepository
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.date.DateManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

/**
 * The menu in display order: the contact entries under the first header, the help entries under
 * the second; each entry shows when its feature is enabled, and a header whose entries are all
 * disabled is left out.
 */
internal fun buildContactMenu(
    isEnabled: (ContactFeatures) -> Boolean,
    messaging: Messaging = Messaging()
): List<ContactMenuEntry> {
    val contactEntries = listOfNotNull(
        messaging.takeIf { isEnabled(ContactFeatures.MAIL) },
        MakeAppointment().takeIf { isEnabled(ContactFeatures.NEW_APPOINTMENT_ENTRY_POINT) },
        CardBlocking().takeIf { isEnabled(ContactFeatures.CARD_BLOCKING) },
        SupportAndBlockingPro().takeIf { isEnabled(ContactFeatures.SUPPORT_BLOCKING_PRO) },
        AgenciesAndCashMachine().takeIf { isEnabled(ContactFeatures.AGENCIES_CASH_MACHINE) },
        UsefulNumbers().takeIf { isEnabled(ContactFeatures.USEFUL_NUMBERS) }
    )
    val helpEntries = listOfNotNull(
        FrequentlyAskedQuestions().takeIf { isEnabled(ContactFeatures.FREQUENTLY_ASKED_QUESTIONS) },
        ReportBug().takeIf { isEnabled(ContactFeatures.REPORT_BUG) },
        MakeSuggestion().takeIf { isEnabled(ContactFeatures.SUGGESTION) }
    )
    return withHeader(R.string.contact_header_contact, contactEntries) +
        withHeader(R.string.contact_header_help, helpEntries)
}

private fun withHeader(title: Int, entries: List<ContactMenuEntry>): List<ContactMenuEntry> =
    if (entries.isEmpty()) emptyList() else listOf(Header(title)) + entries

/**
 * The advisor's name when there is one, the agency's label otherwise; null with neither.
 */
internal fun Person.agencyBlockTitle(): String? =
    advisor?.label?.takeIf { it.isNotBlank() } ?: agency?.label?.takeIf { it.isNotBlank() }

/**
 * Builds the contact menu from the contact features and shows the user's agency or advisor.
 */
internal class ContactMainPresenter(
    scheduler: SchedulerProvider,
    private val configuration: PulsarConfiguration,
    private val userRepository: UserBapiRepository,
    private val personRepository: ContactPersonRepository,
    private val pendingTrayRepository: ContactPendingTrayRepository,
    private val physicalPersonRepository: PhysicalPersonBapiRepository,
    private val dateManager: DateManager,
    private val navigationBadgeProvider: ContactNavigationBadgeProvider,
    private val tagManager: TagManager
) : AbstractPresenter<ContactMainContract.View>(scheduler),
    ContactMainContract.Presenter {

    private fun isEnabled(feature: ContactFeatures) = configuration.isFeatureEnabled(feature)

    private fun buildMenu(messaging: Messaging = Messaging()): List<ContactMenuEntry> =
        buildContactMenu(::isEnabled, messaging)

    override fun onResume() {
        clearSubscriptions()
        val badgeEnabled = isEnabled(ContactFeatures.MAIL) && isEnabled(ContactFeatures.UNREAD_MESSAGE_BADGE)
        view.setMenu(buildMenu(Messaging(isLoading = badgeEnabled)))
        if (badgeEnabled) loadPendingEmails()
        loadAgency()
    }

    private fun loadPendingEmails() {
        pendingTrayRepository.getPendingInformation().handleSubscription(
            onSuccess = { information ->
                val emailNumber = information.pendingEmailNumber ?: 0
                navigationBadgeProvider.publishEmailBadge(emailNumber)
                view.setMenu(buildMenu(Messaging(emailNumber = emailNumber)))
            },
            onError = { view.setMenu(buildMenu()) }
        )
    }

    private fun loadAgency() {
        view.hideAgencyContent()
        userRepository.loadUserData()
            .flatMap { personRepository.getPerson(it) }
            .handleSubscription(
                onSuccess = { person -> showPerson(person) },
                onError = { view.showRetry() }
            )
    }

    /**
     * The advisor's name is shown when there is one, the agency's label otherwise; with neither,
     * the agency block shows as unavailable.
     */
    private fun showPerson(person: Person) {
        val title = person.agencyBlockTitle()
        if (title == null) {
            view.showAgencyUnavailable()
        } else {
            view.showAgency(fromText(title), fromResources(R.string.contact_agency_accessibility, title))
            view.hideAgencyLoader()
        }
    }

    override fun onAgencyClicked() {
        tagManager.tag(TAG_AGENCY)
        view.openAgencyDetail()
    }

    override fun cardBlockingClicked() {
        tagManager.tag(TAG_CARD_BLOCKING)
        view.openCardsManage()
    }

    override fun onMessagingClicked() {
        tagManager.tag(TAG_MESSAGING)
        pendingTrayRepository.clearPendingTray()
        view.openMailbox()
    }

    override fun onMakeAppointmentClicked() {
        tagManager.tag(TAG_APPOINTMENT)
        view.openAppointmentBooking()
    }

    override fun onAgenciesAndCashMachineClicked() {
        tagManager.tag(TAG_AGENCIES)
        view.openAgencies()
    }

    override fun onSupportAndBlockingProClicked() {
        tagManager.tag(TAG_SUPPORT_BLOCKING_PRO)
        view.openSupportAndBlockingPro()
    }

    override fun usefulNumbersClicked() {
        tagManager.tag(TAG_USEFUL_NUMBERS)
        view.openUsefulNumbers()
    }

    override fun onFrequentlyAskedQuestionsClicked() {
        tagManager.tag(TAG_FAQ)
        view.openFrequentlyAskedQuestions()
    }

    override fun onReportBugClicked() {
        tagManager.tag(TAG_REPORT_BUG)
        view.openReportBugIssue()
    }

    /**
     * With REQUIRE_AGE the feedback screen gets the user's age, read from the civil status;
     * otherwise, or when the age cannot be read, it gets an empty age.
     */
    override fun onMakeSuggestionClicked() {
        tagManager.tag(TAG_SUGGESTION)
        if (!isEnabled(ContactFeatures.REQUIRE_AGE)) {
            view.openFeelback("")
            return
        }
        userRepository.loadUserData()
            .flatMap { physicalPersonRepository.getPhysicalPersonInformation(it) }
            .map { dateManager.computeAge(it.birthDate) }
            .handleSubscription(
                onSuccess = { age -> view.openFeelback(age) },
                onError = { view.openFeelback("") }
            )
    }

    private companion object {
        const val TAG_AGENCY = "contact_agency"
        const val TAG_CARD_BLOCKING = "contact_card_blocking"
        const val TAG_MESSAGING = "contact_messaging"
        const val TAG_APPOINTMENT = "contact_appointment"
        const val TAG_AGENCIES = "contact_agencies_and_cash_machine"
        const val TAG_SUPPORT_BLOCKING_PRO = "contact_support_blocking_pro"
        const val TAG_USEFUL_NUMBERS = "contact_useful_numbers"
        const val TAG_FAQ = "contact_faq"
        const val TAG_REPORT_BUG = "contact_report_bug"
        const val TAG_SUGGESTION = "contact_suggestion"
    }
}
