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
import org.koin.android.ext.android.inject

internal class ContactStepFragment : TutorialTemplateFragment<ContactStepFragment.Substeps, ContactMainActivityBinding>() {

    override val presenter by inject<TutorialStepContract.Presenter>(contactPresenterQualifier)
    /**
     * Inflated lazily on first use, so setupViews gets the same instance that showStep later
     * highlights.
     */
    override val binding by lazy { ContactMainActivityBinding.inflate(layoutInflater) }

    override fun setupViews() {
        showAgencyInfo()
        buildMenu()
        templateBinding.stepperNavigation.setSelectedBulletIndex(3)
    }

    /**
     * The when covers every Substeps value, so a new value needs a branch here before this
     * compiles.
     */
    override fun showStep(step: Substeps) =
            when (step) {
                Substeps.INIT -> startIntroduction()
                Substeps.SHOW_DESCRIPTION -> showDescription(R.string.tutorial_contact_description_title, R.string.tutorial_contact_description_text, R.id.infoCard)
                Substeps.SHOW_EXTRA -> showExtraInfo()
            }

    /**
     * Rows whose feature is disabled come back null from the gates and listOfNotNull drops them.
     * The two headers and card blocking are always listed, so a header can be left with no rows
     * under it. Every trailing lambda is empty, so the rows have no behaviour in this step.
     */
    private fun buildMenu() {
        val messaging = Messaging(description = ContactR.plurals.contact_messaging_description, isLoading = false)
        val menuListAdapter = GenericRecyclerViewAdapter(
                listOfNotNull(
                        MessagingAdapter(messaging) {}.takeIf { moduleConfiguration.isAnyFeatureEnabled(ContactFeatures.MAIL, ContactFeatures.MSI_WEBVIEW) },
                        gateByFeature(AgenciesAdapter(AgenciesAndCashMachine()) {}, ContactFeatures.AGENCIES_CASH_MACHINE),
                        HeaderAdapter(Header(ContactR.string.contact_card_section_title)),
                        CardBlockingAdapter(CardBlocking()) {},
                        gateByFeature(UsefulNumbersAdapter(UsefulNumbers()) {}, ContactFeatures.USEFUL_NUMBERS),
                        HeaderAdapter(Header(ContactR.string.contact_support_section_title)),
                        gateByFeature(FaqAdapter(FrequentlyAskedQuestions()) {}, ContactFeatures.FREQUENTLY_ASKED_QUESTIONS),
                        gateByFeature(ReportBugAdapter(ReportBug()) {}, ContactFeatures.REPORT_BUG),
                        gateByFeature(SuggestionAdapter(MakeSuggestion()) {}, ContactFeatures.SUGGESTION)
                )
        )
        binding.recyclerView.adapter = menuListAdapter
        binding.recyclerView.addDivider()
    }

    private fun showAgencyInfo() = binding.agency.let {
        it.visibility = View.VISIBLE
        binding.agencyInformation.title.text = getString(R.string.tutorial_contact_agency_title)
        val street = binding.agencyInformation.street
        street.text = getString(R.string.tutorial_contact_agency_street)
        binding.agencyInformation.content.visibility = View.VISIBLE
    }

    /**
     * Returns null for a disabled feature so that listOfNotNull in buildMenu removes the row.
     */
    private fun <T> gateByFeature(target: T, feature: ContactFeatures) = if (!moduleConfiguration.isFeatureEnabled(feature)) null else target

    private fun startIntroduction() {
        tagManager.trackPage("didactitiel:nouvellenavigationdeeppurple_application_Pageload_didactitiel:nouvellenavigationdeeppurple:etape4")
        showElement(R.id.infoCard)
        val title = rectangularFocusOf(binding.title)
        val emptyInfo = rectangularFocusOf(binding.recyclerView)

        // Frame the area from the title down to the bottom of the menu list
        highlightElement(RectangularFocus(
                left = hintEdition + emptyInfo.left,
                top = title.top - hintEdition,
                width = emptyInfo.width - 2 * hintEdition,
                height = emptyInfo.top + emptyInfo.height - title.top,
                edgeRadius = hintEdition,
                hintEdition = focusRadius
        ))

        doAfterDelay(2000, action = ::animateDownArrow)
    }

    private fun showExtraInfo() {
        showInstruction(R.string.tutorial_contact_extra_instruction, TutorialTemplateFragment.ArrowPosition.RIGHT)
        highlightCustomBlock(R.id.highlightElement, showGradient = true)
    }

    enum class Substeps {
        INIT, SHOW_DESCRIPTION, SHOW_EXTRA
    }
}
