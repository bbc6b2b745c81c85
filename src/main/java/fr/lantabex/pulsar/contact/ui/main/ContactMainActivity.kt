/*
 * Shows the contact screen: a list of menu entries plus an agency card, and forwards every user
 * action to the injected presenter. The presenter pushes entries through setMenu, where each one
 * is wrapped in an item adapter bound to a presenter method. Clicks then reach the presenter,
 * which calls back one of the open methods here to leave the screen. The agency card moves from a
 * shimmer placeholder to filled details, or to an unavailable view. The extra-menu feature flag
 * changes the container id, the home button and back handling together.
 */
package fr.lantabex.pulsar.contact.ui.main

import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import fr.lantabex.pulsar.contact.R
import fr.lantabex.pulsar.contact.configuration.ContactFeatures
import fr.lantabex.pulsar.contact.databinding.ContactMainActivityBinding
import fr.lantabex.pulsar.contact.ui.agency.ContactAgencyDetailActivity
import fr.lantabex.pulsar.contact.ui.controller.ContactNavigationProvider
import fr.lantabex.pulsar.contact.ui.main.adapters.AgenciesAdapter
import fr.lantabex.pulsar.contact.ui.main.adapters.AgenciesAndCashMachine
import fr.lantabex.pulsar.contact.ui.main.adapters.AppointmentAdapter
import fr.lantabex.pulsar.contact.ui.main.adapters.CardBlocking
import fr.lantabex.pulsar.contact.ui.main.adapters.CardBlockingAdapter
import fr.lantabex.pulsar.contact.ui.main.adapters.ContactMenuEntry
import fr.lantabex.pulsar.contact.ui.main.adapters.FaqAdapter
import fr.lantabex.pulsar.contact.ui.main.adapters.FrequentlyAskedQuestions
import fr.lantabex.pulsar.contact.ui.main.adapters.Header
import fr.lantabex.pulsar.contact.ui.main.adapters.HeaderAdapter
import fr.lantabex.pulsar.contact.ui.main.adapters.MakeAppointment
import fr.lantabex.pulsar.contact.ui.main.adapters.MakeSuggestion
import fr.lantabex.pulsar.contact.ui.main.adapters.Messaging
import fr.lantabex.pulsar.contact.ui.main.adapters.MessagingAdapter
import fr.lantabex.pulsar.contact.ui.main.adapters.ReportBug
import fr.lantabex.pulsar.contact.ui.main.adapters.ReportBugAdapter
import fr.lantabex.pulsar.contact.ui.main.adapters.SuggestionAdapter
import fr.lantabex.pulsar.contact.ui.main.adapters.SupportAndBlockingPro
import fr.lantabex.pulsar.contact.ui.main.adapters.SupportBlockingProAdapter
import fr.lantabex.pulsar.contact.ui.main.adapters.UsefulNumbers
import fr.lantabex.pulsar.contact.ui.main.adapters.UsefulNumbersAdapter
import fr.lantabex.pulsar.contact.ui.reportbug.issue.ReportBugIssueActivity
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.SessionFrameName
import fr.lantabex.pulsar.sdk.ui.controller.isNavigationShowHome
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.utils.extension.android.startModalActivity
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.addDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import org.koin.android.ext.android.inject

/**
 * Passive view of the contact MVP pair: holds no menu state of its own and only renders what the
 * presenter sends or starts the navigation it asks for.
 */
class ContactMainActivity : MvpActivity<ContactMainContract.View, ContactMainContract.Presenter>(),
    ContactMainContract.View {

    override val isNavigationEnabled: Boolean = true
    override val presenter by inject<ContactMainContract.Presenter>()
    /**
     * Evaluated once when the activity object is constructed, so a flag change afterwards does not
     * affect this instance.
     */
    override val containerId: Int =
        if (pulsarConfiguration.isFeatureEnabled(ContactFeatures.ACCESS_EXTRA_MENU)) {
            R.id.contact_extra_menu_item
        } else {
            R.id.contact_menu_item
        }
    /**
     * Deferred until first use because layoutInflater needs the activity to be attached; NONE
     * skips locking since only the main thread touches the views.
     */
    private val binding: ContactMainActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        ContactMainActivityBinding.inflate(layoutInflater)
    }
    override val sessionFrame = SessionFrameName.CONTACT

    private val navigationProvider by inject<ContactNavigationProvider>()

    /*****************************************************************************
     * Initialisation
     */

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)

        // The home button is forced on with the extra menu, matching handleBackPressed, which then
        // closes instead of going back.
        initNavigationBar(
            showHome = intent.isNavigationShowHome || pulsarConfiguration.isFeatureEnabled(ContactFeatures.ACCESS_EXTRA_MENU)
        )

        // The adapter field is declared further down, but property initializers run at
        // construction, before this method, so it is already created here.
        binding.contactList.adapter = adapter
        binding.contactList.addDivider()
    }

    override fun onResume() {
        super.onResume()
        // Called after super on every return to the foreground, not only on first display, so
        // presenter work here repeats each time.
        presenter.onResume()
    }

    /*****************************************************************************
     * Menu
     */
    private val adapter = GenericRecyclerViewAdapter<ItemAdapter<*>>()

    /**
     * The when is an expression with no else branch, so every ContactMenuEntry subtype needs a
     * case here. Header is the only case with no click callback.
     */
    private fun createItemAdapter(item: ContactMenuEntry): ItemAdapter<*> =
        when (item) {
            is CardBlocking -> CardBlockingAdapter(item, presenter::cardBlockingClicked)
            is Header -> HeaderAdapter(item)
            is Messaging -> MessagingAdapter(item, presenter::onMessagingClicked)
            is MakeAppointment -> AppointmentAdapter(item, presenter::onMakeAppointmentClicked)
            is AgenciesAndCashMachine -> AgenciesAdapter(
                item,
                presenter::onAgenciesAndCashMachineClicked
            )
            is SupportAndBlockingPro -> SupportBlockingProAdapter(
                item,
                presenter::onSupportAndBlockingProClicked
            )
            is UsefulNumbers -> UsefulNumbersAdapter(item, presenter::usefulNumbersClicked)
            is FrequentlyAskedQuestions -> FaqAdapter(
                item,
                presenter::onFrequentlyAskedQuestionsClicked
            )
            is ReportBug -> ReportBugAdapter(item, presenter::onReportBugClicked)
            is MakeSuggestion -> SuggestionAdapter(item, presenter::onMakeSuggestionClicked)
        }

    /**
     * An empty list clears the menu. For example, [Header, Messaging] gives two rows, and tapping
     * the second calls presenter.onMessagingClicked.
     */
    override fun setMenu(adapterMenuList: List<ContactMenuEntry>) {
        adapter.replaceAllItems(adapterMenuList.map {
            createItemAdapter(it)
        })
    }

    override fun openCardsManage() {
        val cardsManageIntent = navigationProvider.createCardsManageIntent(this)
        startActivity(cardsManageIntent)
    }

    override fun openReportBugIssue() {
        // Opened as a modal; CLEAR_TOP lets an already running instance above this screen be
        // reused instead of stacking a duplicate.
        startModalActivity(Intent(this, ReportBugIssueActivity::class.java), Intent.FLAG_ACTIVITY_CLEAR_TOP, null)
    }

    override fun openAgencies() {
        val agencies = navigationProvider.createAgenciesIntent(this)
        startActivity(agencies)
    }

    override fun openUsefulNumbers() {
        val usefulNumbers = navigationProvider.createUsefulNumbersIntent(this)
        startActivity(usefulNumbers)
    }

    override fun openFrequentlyAskedQuestions() {
        pulsarConfiguration.navigateTo(this, NavigationKey.CONTACT_FREQUENTLY_ASKED_QUESTIONS)
    }

    override fun openAgencyDetail() {
        // Started directly by class with no options bundle, unlike the provider-built intents
        // above.
        startActivity(Intent(this, ContactAgencyDetailActivity::class.java), null)
    }

    override fun openAppointmentBooking() {
        pulsarConfiguration.navigateTo(this, NavigationKey.CONTACT_APPOINTMENT_BOOKING)
    }

    override fun openSupportAndBlockingPro() {
        pulsarConfiguration.navigateTo(this, NavigationKey.CONTACT_SUPPORT_AND_BLOCKING_PRO)
    }

    override fun openFeelback(age: String) {
        // The age string is passed through unchanged to the provider, which builds the intent from
        // it.
        val feelback = navigationProvider.createFeelbackIntent(this, age)
        startActivity(feelback)
    }

    override fun hideAgencyContent() {
        // Details are hidden while the shimmer card stands in for them until hideAgencyLoader
        // runs.
        binding.agencyInformation.detailsGroup.isVisible = false
        binding.agencyInformation.shimmerCard.root.startShimmer()
    }

    override fun showAgency(title: StringFactory, accessibilityDescription: StringFactory) {
        binding.agencyCard.isVisible = true
        binding.agencyCard.contentDescription =
            accessibilityDescription.resolveString(this)
        binding.agencyInformation.nameText.text = title.resolveString(this)
        // The second line shows a fixed action label from resources, not an address taken from the
        // presenter.
        binding.agencyInformation.addressText.text = getString(R.string.contact_agency_action)
        // Set on each call; setOnClickListener replaces the previous listener, so repeated calls
        // never stack handlers.
        setupAgencyClickListener()
    }

    private fun setupAgencyClickListener() = binding.agencyCard.setOnClickListener {
        presenter.onAgencyClicked()
    }

    /**
     * The details group is made visible again only through the block handed to stop on the
     * shimmer.
     */
    override fun hideAgencyLoader() = binding.agencyInformation.shimmerCard.root.stop {
        binding.agencyInformation.detailsGroup.isVisible = true
    }

    /**
     * Same visible result as showAgencyUnavailable: the unavailable view is shown and the agency
     * information is hidden.
     */
    override fun showRetry() {
        binding.agencyUnavailable.root.isVisible = true
        binding.agencyInformation.root.isVisible = false
    }

    override fun showAgencyUnavailable() {
        binding.agencyInformation.root.isVisible = false
        binding.agencyUnavailable.root.isVisible = true
    }

    override fun openMailbox() {
        pulsarConfiguration.navigateTo(this, NavigationKey.CONTACT_MAILBOX)
    }

    override fun handleBackPressed() {
        // With the extra menu, back closes the screen through handleCloseAction instead of the
        // default back behaviour.
        if (pulsarConfiguration.isFeatureEnabled(ContactFeatures.ACCESS_EXTRA_MENU)) {
            handleCloseAction()
        } else {
            super.handleBackPressed()
        }
    }
}
