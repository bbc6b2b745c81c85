/*
 * Shows one tutorial step that embeds a transfer menu in the tutorial layout and, after a short
 * delay, spotlights the Wero entry with a title and arrow. onViewCreated moves the inflated menu
 * into the content frame, builds its entries, and posts the highlight runnable on a main-thread
 * handler. The runnable finds the Wero row, animates a focus around it, places the title and arrow
 * above it, and makes the row open the transfer screen. Dismissal, view destruction and an arrow
 * tap all go through finishTutorial, which cancels the animation and the pending runnable before
 * ending the tutorial.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.epi.steps

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import fr.lantabex.pulsar.appcommon.R
import fr.lantabex.pulsar.appcommon.databinding.AccountTutorialFragmentBinding
import fr.lantabex.pulsar.appcommon.ui.onboarding.common.ViewHighlighterDelegate
import fr.lantabex.pulsar.appcommon.ui.onboarding.epi.WeroApplicationTutorial
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.AbstractFragment
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.ui.utils.highlighters.RectangularFocus
import fr.lantabex.pulsar.sdk.utils.extension.android.getStatusBarHeight
import fr.lantabex.pulsar.transfer.configuration.TransfersFeatures
import fr.lantabex.pulsar.transfer.configuration.findTransferModule
import fr.lantabex.pulsar.transfer.databinding.TransferMainBinding
import fr.lantabex.pulsar.transfer.ui.main.adapters.AdditionalServicesTitle
import fr.lantabex.pulsar.transfer.ui.main.adapters.History
import fr.lantabex.pulsar.transfer.ui.main.adapters.PayeeList
import fr.lantabex.pulsar.transfer.ui.main.adapters.Paylib
import fr.lantabex.pulsar.transfer.ui.main.adapters.TransferLifeInsurance
import fr.lantabex.pulsar.transfer.ui.main.adapters.TransferLimits
import fr.lantabex.pulsar.transfer.ui.main.adapters.TransferMainMenuEntryAdapter
import fr.lantabex.pulsar.transfer.ui.main.adapters.TransferMenuEntryModel
import fr.lantabex.pulsar.transfer.ui.main.adapters.TransferMenuPlusEntryAdapter
import fr.lantabex.pulsar.transfer.ui.main.adapters.TransferMenuPlusSeparatorAdapter
import fr.lantabex.pulsar.transfer.ui.main.adapters.TransferWise
import fr.lantabex.pulsar.transfer.ui.main.adapters.Wero
import fr.lantabex.pulsar.ui.recyclerview.addDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.utils.animateAlpha
import org.koin.android.ext.android.inject

class WeroTransferStepFragment : AbstractFragment(R.layout.a) {

    private val binding by createViewBindingDelegate(AccountTutorialFragmentBinding::bind)
    /**
     * Inflated once per fragment instance, not per view, so its root can still be attached to a
     * previous parent when the view is recreated.
     */
    private val contentBinding by lazy { TransferMainBinding.inflate(layoutInflater) }

    private val tutorial: WeroApplicationTutorial by inject()

    private val highlightMargin by lazy { resources.getDimensionPixelSize(R.dimen.f).toFloat() }
    private val highlightRadius by lazy { resources.getDimensionPixelSize(R.dimen.a).toFloat() }
    private val arrowDimensionPlusMargin by lazy {
        resources.getDimensionPixelSize(R.dimen.b).toFloat()
    }
    private val smallMargin by lazy { resources.getDimensionPixelSize(R.dimen.f).toFloat() }
    /**
     * Read once on first access and null when the fragment has no activity at that moment.
     */
    private val topOffset by lazy {
        activity?.let {
            it.getStatusBarHeight()
        }
    }
    /**
     * Bound to the main looper, so the posted highlight runs on the UI thread and can touch views.
     */
    private var handler = Handler(Looper.getMainLooper())
    private var menuModels: List<TransferMenuEntryModel> = emptyList()

    // Highlights the Wero entry of the transfer menu and makes it open the transfer screen
    private val highlightRunnable = Runnable {
        val transferMenuRecyclerView = contentBinding.transferMainRecyclerView
        // indexOfFirst gives -1 when no Wero entry exists, and the coercion turns that into 0;
        // with the list built below, Wero sits at index 1, after History.
        val weroEntryPosition = menuModels.indexOfFirst {
            it is Wero
        }.coerceAtLeast(0)
        // Takes the row at that index among the RecyclerView's current child views.
        val weroView = transferMenuRecyclerView.children.elementAt(weroEntryPosition)

        viewHighlighterDelegate.createFocus(weroView).let { weroFocus ->
            viewHighlighterDelegate.animateFocus(weroFocus)

            showTitleAndArrow(weroFocus)
        }

        // Set directly on the row view, so this tap navigates even though the adapter was given an
        // empty click handler.
        weroView.setOnClickListener {
            pulsarConfiguration.navigateTo(
                requireActivity(),
                NavigationKey.TRANSFER_MAIN,
            )
        }
    }

    /**
     * Built lazily so the dimension values and topOffset are resolved only when the runnable first
     * needs them; the callback installs each new highlighter on the arrow overlay.
     */
    private val viewHighlighterDelegate by lazy {
        ViewHighlighterDelegate(
            highlightMargin,
            highlightRadius,
            topOffset,
        ) {
            binding.arrowOverlay.overlay.highlighter = it
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (contentBinding.root.parent as? ViewGroup)?.removeView(contentBinding.root)
        // Detaching first matters because adding a view that still has a parent throws.
        binding.contentFrame.addView(contentBinding.root)
        initStepSpecificUI()

        // Gives the menu 400 ms to lay out its rows before the runnable reads them; finishTutorial
        // removes the callback if the step ends sooner.
        handler.postDelayed(highlightRunnable, 400)
    }

    /**
     * Dismissing the step also ends the tutorial, and returning true lets the dismissal proceed.
     */
    override fun isDismissible(): Boolean {
        finishTutorial()
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends the tutorial even when the step leaves without being dismissed, so no pending
        // highlight runs against a destroyed view.
        finishTutorial()
    }

    /**
     * Stops the focus animation and the pending highlight before telling the tutorial it is
     * finished.
     */
    private fun finishTutorial() {
        viewHighlighterDelegate.cancelAnimation()
        handler.removeCallbacks(highlightRunnable)

        tutorial.finish()
    }

    private fun initStepSpecificUI() {
        // Optional entries are left out when their feature is disabled
        menuModels = listOfNotNull(
            History(),
            Wero(),
            TransferWise().takeIf {
                pulsarConfiguration.findTransferModule().isFeatureEnabled(TransfersFeatures.TRANSFER_WISE)
            },
            Paylib().takeIf {
                pulsarConfiguration.findTransferModule().isFeatureEnabled(TransfersFeatures.PAYLIB_PTOP)
            },
            PayeeList(),
        )

        val transferMenuRecyclerView = contentBinding.transferMainRecyclerView
        // Each model type gets an adapter: History, PayeeList and TransferLimits use the main
        // entry layout, and the other entries use the plus layout. All click handlers are empty.
        // The TransferLimits, TransferLifeInsurance and AdditionalServicesTitle branches are never
        // reached for the list built above.
        transferMenuRecyclerView.adapter = GenericRecyclerViewAdapter<Any>(
            menuModels.map { model ->
                when (model) {
                    is History -> {
                        TransferMainMenuEntryAdapter(
                            model,
                        ) { }
                    }
                    is PayeeList -> {
                        TransferMainMenuEntryAdapter(
                            model,
                        ) { }
                    }
                    is TransferLimits -> {
                        TransferMainMenuEntryAdapter(
                            model,
                        ) { }
                    }
                    is Wero -> {
                        TransferMenuPlusEntryAdapter(
                            model,
                        ) { }
                    }
                    is Paylib -> {
                        TransferMenuPlusEntryAdapter(
                            model,
                        ) { }
                    }
                    is TransferLifeInsurance -> {
                        TransferMenuPlusEntryAdapter(
                            model,
                        ) { }
                    }
                    is TransferWise -> {
                        TransferMenuPlusEntryAdapter(
                            model,
                        ) { }
                    }
                    is AdditionalServicesTitle -> {
                        TransferMenuPlusSeparatorAdapter(
                            model,
                        )
                    }
                }
            },
        )
        transferMenuRecyclerView.addDivider()

        // Tapping the arrow ends the tutorial, just as dismissing it does.
        binding.arrowOverlay.arrowImage.setOnClickListener {
            finishTutorial()
        }
    }

    private fun showTitleAndArrow(weroFocus: RectangularFocus) {
        binding.arrowOverlay.apply {
            // Puts the title and arrow above the focus. For example, a focus at y 500 with an
            // arrow size of 48 and a margin of 8 gives 444.
            val startY = weroFocus.y - arrowDimensionPlusMargin - smallMargin
            titleView.translationY = startY
            arrowImage.translationY = startY
            titleView.text = getText(R.string.C1)

            // Fades both views in over 400 ms after they have been moved into place.
            titleView.animateAlpha(400L).start()
            arrowImage.animateAlpha(400L).start()
        }
    }
}
