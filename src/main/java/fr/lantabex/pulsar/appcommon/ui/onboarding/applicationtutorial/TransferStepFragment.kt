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

    /**
     * Each value has one branch in performStep; the when is exhaustive, so a new value needs a
     * branch there.
     */
    enum class Substeps { INIT, SHOW_DESCRIPTION, SHOW_CARD }

    override val presenter: TutorialStepContract.Presenter by inject(getTransferPresenterQualifier())
    override val contentBinding: TransferMainBinding by lazy { TransferMainBinding.inflate(layoutInflater) }
    private val configuration: PulsarConfiguration by inject()

    override fun performStep(step: Substeps) {
        when (step) {
            Substeps.INIT -> showTransferHighlight()
            Substeps.SHOW_DESCRIPTION -> showStepText(R.string.didactitiel_etape2, R.string.didactitiel_etape2_virements, R.id.tlbItemTransfer)
            Substeps.SHOW_CARD -> showCardStep()
        }
    }

    override fun initStepSpecificUI() {
        // Built only for display under the highlight: every entry gets an empty callback, so
        // tapping it triggers nothing.
        contentBinding.transferMainRecyclerView.adapter = GenericRecyclerViewAdapter(
            listOf(
                TransferMainMenuEntryAdapter(History()) {},
                if (findTransferModule(configuration).isFeatureEnabled(
                        TransfersFeatures.TRANSFER_WISE)) {
                    TransferMenuPlusEntryAdapter(TransferWise()) {}
                } else {
                    // A disabled feature leaves null in this slot of the list instead of an entry.
                    null
                },
                if (findTransferModule(configuration).isFeatureEnabled(
                        TransfersFeatures.PAYLIB_PTOP)) {
                    TransferMenuPlusEntryAdapter(Paylib()) {}
                } else {
                    null
                },
                TransferMainMenuEntryAdapter(PayeeList()) {}
            )
        )

        contentBinding.transferMainRecyclerView.addDivider()

        stepperBinding.bulletProgress.setSelectedBulletIndex(1)
    }

    private fun showTransferHighlight() {
        tagManager.tag("didactitiel:nouvellenavigationdeeppurple_application_Pageload_didactitiel:nouvellenavigationdeeppurple:etape2")
        enableFocus(R.id.tlbItemTransfer)

        val descriptorFocus = focusOf(contentBinding.transferAmountTitle)
        val recyclerViewFocus = focusOf(contentBinding.transferMainRecyclerView)

        // Highlight spans from the amount title down to the bottom of the menu list
        val l = recyclerViewFocus.left + margin
        val t = descriptorFocus.top - margin
        // A margin comes off each side, so the rectangle stays inside the list horizontally.
        val w = recyclerViewFocus.width - margin * 2
        // Runs from the title's top to the list's bottom; e.g. title top 200, list top 300 and
        // height 500 give h = 600, with t = 200 - margin.
        val h = recyclerViewFocus.top + recyclerViewFocus.height - descriptorFocus.top

        highlight(
            RectangularFocus(
                l,
                t,
                w,
                h,
                margin,
                this.radius
            )
        )

        // The highlight stays for 2000 before onTransferHighlightDone runs.
        performDelayed(2000) { onTransferHighlightDone() }
    }

    private fun showCardStep() {
        showStep(R.string.didactitiel_etape2_conseil3, ArrowPosition.CENTER)

        setFocusTarget(R.id.ftrctCardGridViewStub, true)
    }
}
