/*
 * Shows the transfer screen as one tutorial step, split into three substeps that showStep turns
 * into screen actions. populateContent fills the menu list, and an entry appears only when its
 * feature is enabled in the injected configuration. INIT selects the transfer menu item,
 * highlights a rectangle running from the amount title to the bottom of the list, and moves to the
 * next substep after a delay. The next substeps show a description and then highlight the cards
 * item.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.applicationtutorial

import fr.lantabex.pulsar.appcommon.R
import fr.lantabex.pulsar.appcommon.ui.onboarding.TutorialStepContract
import fr.lantabex.pulsar.appcommon.ui.onboarding.TutorialTemplateFragment
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.utils.highlighters.RectangularFocus
import fr.lantabex.pulsar.transfer.configuration.TransfersFeatures
import fr.lantabex.pulsar.transfer.configuration.findTransferModule
import fr.lantabex.pulsar.transfer.databinding.TransferMainBinding
import fr.lantabex.pulsar.transfer.ui.main.adapters.History
import fr.lantabex.pulsar.transfer.ui.main.adapters.PayeeList
import fr.lantabex.pulsar.transfer.ui.main.adapters.Paylib
import fr.lantabex.pulsar.transfer.ui.main.adapters.TransferMainMenuEntryAdapter
import fr.lantabex.pulsar.transfer.ui.main.adapters.TransferMenuPlusEntryAdapter
import fr.lantabex.pulsar.transfer.ui.main.adapters.TransferWise
import fr.lantabex.pulsar.ui.recyclerview.addDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import org.koin.android.ext.android.inject

internal class TransferStepFragment :
    TutorialTemplateFragment<TransferStepFragment.Substeps, TransferMainBinding>() {

    enum class Substeps { INIT, SHOW_DESCRIPTION, SHOW_CARD }

    /**
     * Koin resolves this presenter using transferPresenterQualifier, and the presenter drives
     * which substep is shown.
     */
    override val presenter: TutorialStepContract.Presenter<Substeps> by inject(transferPresenterQualifier)
    /**
     * Inflated lazily, so the binding is created on its first access and then reused.
     */
    override val contentBinding: TransferMainBinding by lazy { TransferMainBinding.inflate(layoutInflater) }
    private val configuration: PulsarConfiguration by inject()

    override fun showStep(step: Substeps) {
        when (step) {
            Substeps.INIT -> showTransferHighlight()
            Substeps.SHOW_DESCRIPTION -> showDescription(R.string.didactitiel_etape2, R.string.didactitiel_etape2_virements, R.id.navigation_transfer)
            Substeps.SHOW_CARD -> showCardStep()
        }
    }

    override fun populateContent() {
        // Every entry gets an empty click lambda, so tapping a menu entry does nothing during the
        // tutorial.
        contentBinding.transferMainRecyclerView.adapter = GenericRecyclerViewAdapter<Any>(
            listOfNotNull<ItemAdapter<*>>(
                TransferMainMenuEntryAdapter(History()) {},
                if (configuration.findTransferModule().isFeatureEnabled(
                        TransfersFeatures.TRANSFER_WISE)) {
                    TransferMenuPlusEntryAdapter(TransferWise()) {}
                } else {
                    // A disabled feature gives null in this slot, which listOfNotNull drops.
                    null
                },
                if (configuration.findTransferModule().isFeatureEnabled(
                        TransfersFeatures.PAYLIB_PTOP)) {
                    TransferMenuPlusEntryAdapter(Paylib()) {}
                } else {
                    null
                },
                TransferMainMenuEntryAdapter(PayeeList()) {}
            )
        )

        contentBinding.transferMainRecyclerView.addDivider()

        // Sets the step indicator to bullet index 1 for this step.
        overlayBinding.progressBar.selectedBulletIndex = 1
    }

    private fun showTransferHighlight() {
        // Sends the page-load tag before the menu item is selected and the highlight is drawn.
        tagManager.tag("didactitiel:nouvellenavigationdeeppurple_application_Pageload_didactitiel:nouvellenavigationdeeppurple:etape2")
        selectMenuItem(R.id.navigation_transfer)

        val descriptorFocus = createFocus(contentBinding.transferAmountTitle)
        val recyclerViewFocus = createFocus(contentBinding.transferMainRecyclerView)

        // Highlight spans from the amount title down to the bottom of the menu list
        val l = recyclerViewFocus.x + focusMargin
        // The top starts focusMargin above the amount title.
        val t = descriptorFocus.y - focusMargin
        // The left edge moves in by one margin and the width shrinks by two, so both sides are
        // inset. For example, x 0, width 1000 and margin 16 give l 16, w 968 and a right edge at
        // 984.
        val w = recyclerViewFocus.width - focusMargin * 2
        // For example, title y 100 and list y 300 with height 400 give h 600, so the bottom lands
        // at t + h = 700 - margin.
        val h = recyclerViewFocus.y + recyclerViewFocus.height - descriptorFocus.y

        showFocus(
            RectangularFocus(
                l,
                t,
                w,
                h,
                focusMargin,
                focusRadius
            )
        )

        // The highlight stays for 2000 before the next substep.
        runAfterDelay(2000) { goToNextStep() }
    }

    /**
     * Shows the centred advice message and then highlights the cards item.
     */
    private fun showCardStep() {
        showMessage(R.string.didactitiel_etape2_conseil3, ArrowPosition.CENTER)

        highlightView(R.id.tutorial_cards_item, true)
    }
}
