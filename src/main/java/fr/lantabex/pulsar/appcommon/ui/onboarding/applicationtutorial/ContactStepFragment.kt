/*
 * Shows a tutorial step that reproduces the contact screen with sample agency details and a menu
 * list assembled from the enabled contact features. The template base class supplies the overlay,
 * focus, message and highlight helpers, while the injected presenter drives the step by passing
 * each Substeps value to showStep. populateContent fills the shared content binding once. INIT
 * then frames the whole screen and advances on its own after a delay. SHOW_DESCRIPTION points at
 * the contact tab entry, and SHOW_EXTRA shows a right-arrow instruction with a view highlighted.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.applicationtutorial

import android.view.View
import fr.lantabex.pulsar.appcommon.R
import fr.lantabex.pulsar.appcommon.ui.onboarding.TutorialStepContract
import fr.lantabex.pulsar.appcommon.ui.onboarding.TutorialTemplateFragment
import fr.lantabex.pulsar.contact.R as ContactR
import fr.lantabex.pulsar.contact.configuration.ContactFeatures
import fr.lantabex.pulsar.contact.databinding.ContactMainActivityBinding
import fr.lantabex.pulsar.contact.ui.main.adapters.AgenciesAdapter
import fr.lantabex.pulsar.contact.ui.main.adapters.AgenciesAndCashMachine
import fr.lantabex.pulsar.contact.ui.main.adapters.CardBlocking
import fr.lantabex.pulsar.contact.ui.main.adapters.CardBlockingAdapter
import fr.lantabex.pulsar.contact.ui.main.adapters.FaqAdapter
import fr.lantabex.pulsar.contact.ui.main.adapters.FrequentlyAskedQuestions
import fr.lantabex.pulsar.contact.ui.main.adapters.Header
import fr.lantabex.pulsar.contact.ui.main.adapters.HeaderAdapter
import fr.lantabex.pulsar.contact.ui.main.adapters.MakeSuggestion
import fr.lantabex.pulsar.contact.ui.main.adapters.Messaging
import fr.lantabex.pulsar.contact.ui.main.adapters.MessagingAdapter
import fr.lantabex.pulsar.contact.ui.main.adapters.ReportBug
import fr.lantabex.pulsar.contact.ui.main.adapters.ReportBugAdapter
import fr.lantabex.pulsar.contact.ui.main.adapters.SuggestionAdapter
import fr.lantabex.pulsar.contact.ui.main.adapters.UsefulNumbers
import fr.lantabex.pulsar.contact.ui.main.adapters.UsefulNumbersAdapter
import fr.lantabex.pulsar.sdk.configuration.isAnyFeatureEnabled
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.utils.highlighters.RectangularFocus
import fr.lantabex.pulsar.ui.recyclerview.addDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import org.koin.android.ext.android.inject

internal class ContactStepFragment : TutorialTemplateFragment<ContactStepFragment.Substeps, ContactMainActivityBinding>() {

    /**
     * Resolved from Koin with contactPresenterQualifier, so a presenter typed for these Substeps
     * must be bound under that qualifier.
     */
    override val presenter by inject<TutorialStepContract.Presenter<Substeps>>(contactPresenterQualifier)
    /**
     * Inflated lazily on first access, so populateContent, the focus code and the menu list all
     * work on this same binding instance.
     */
    override val contentBinding by lazy { ContactMainActivityBinding.inflate(layoutInflater) }

    override fun populateContent() {
        showAgencyInfo()
        buildMenu()
        overlayBinding.progressBar.selectedBulletIndex = 3
    }

    /**
     * Because this `when` is an expression over the enum, any new Substeps value must get its own
     * branch here before the code compiles.
     */
    override fun showStep(step: Substeps) =
            when (step) {
                Substeps.INIT -> startIntroduction()
                Substeps.SHOW_DESCRIPTION -> showDescription(R.string.tutorial_contact_description_title, R.string.tutorial_contact_description_text, R.id.tutorial_contact_item)
                Substeps.SHOW_EXTRA -> showExtraInfo()
            }

    /**
     * Builds the menu list, which shows only its two headers and the card blocking row
     * unconditionally.
     */
    private fun buildMenu() {
        val messaging = Messaging(description = ContactR.plurals.contact_messaging_email_number, isLoading = false)
        // listOfNotNull drops every adapter whose feature check returned null, so rows vanish
        // without leaving gaps. For example, with REPORT_BUG disabled, the help header is followed
        // by FAQ and then suggestion.
        val menuListAdapter = GenericRecyclerViewAdapter<Any>(
                listOfNotNull<ItemAdapter<*>>(
                        MessagingAdapter(messaging) {}.takeIf { pulsarConfiguration.isAnyFeatureEnabled(ContactFeatures.MAIL, ContactFeatures.MSI_WEBVIEW) },
                        gateByFeature(AgenciesAdapter(AgenciesAndCashMachine()) {}, ContactFeatures.AGENCIES_CASH_MACHINE),
                        HeaderAdapter(Header(ContactR.string.contact_header_contact)),
                        CardBlockingAdapter(CardBlocking()) {},
                        gateByFeature(UsefulNumbersAdapter(UsefulNumbers()) {}, ContactFeatures.USEFUL_NUMBERS),
                        HeaderAdapter(Header(ContactR.string.contact_header_help)),
                        gateByFeature(FaqAdapter(FrequentlyAskedQuestions()) {}, ContactFeatures.FREQUENTLY_ASKED_QUESTIONS),
                        gateByFeature(ReportBugAdapter(ReportBug()) {}, ContactFeatures.REPORT_BUG),
                        gateByFeature(SuggestionAdapter(MakeSuggestion()) {}, ContactFeatures.SUGGESTION)
                )
        )
        contentBinding.contactList.adapter = menuListAdapter
        contentBinding.contactList.addDivider()
    }

    /**
     * Fills the agency card with fixed tutorial strings rather than real agency data, and makes
     * the card and its details group visible.
     */
    private fun showAgencyInfo() = contentBinding.agencyCard.let {
        it.visibility = View.VISIBLE
        contentBinding.agencyInformation.nameText.text = getString(R.string.tutorial_contact_agency_title)
        val street = contentBinding.agencyInformation.addressText
        street.text = getString(R.string.tutorial_contact_agency_street)
        contentBinding.agencyInformation.detailsGroup.visibility = View.VISIBLE
    }

    /**
     * Returns null for a disabled feature so that listOfNotNull in buildMenu can filter the entry
     * out.
     */
    private fun <T> gateByFeature(target: T, feature: ContactFeatures) = if (!pulsarConfiguration.isFeatureEnabled(feature)) null else target

    private fun startIntroduction() {
        tagManager.tag("didactitiel:nouvellenavigationdeeppurple_application_Pageload_didactitiel:nouvellenavigationdeeppurple:etape4")
        selectMenuItem(R.id.tutorial_contact_item)
        val title = createFocus(contentBinding.toolbar)
        val emptyInfo = createFocus(contentBinding.contactList)

        // Frame the area from the title down to the bottom of the menu list
        showFocus(RectangularFocus(
                x = focusMargin + emptyInfo.x,
                y = title.y - focusMargin,
                width = emptyInfo.width - 2 * focusMargin,
                height = emptyInfo.y + emptyInfo.height - title.y,
                margin = focusMargin,
                radius = focusRadius
        ))

        // This step has no user action to wait for, so it moves to SHOW_DESCRIPTION by itself
        // after the delay.
        runAfterDelay(2000) { goToNextStep() }
    }

    private fun showExtraInfo() {
        showMessage(R.string.tutorial_contact_extra_instruction, TutorialTemplateFragment.ArrowPosition.RIGHT)
        highlightView(R.id.s, true)
    }

    enum class Substeps {
        INIT, SHOW_DESCRIPTION, SHOW_EXTRA
    }
}
