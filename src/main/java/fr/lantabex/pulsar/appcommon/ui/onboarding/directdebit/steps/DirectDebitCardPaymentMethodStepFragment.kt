/*
 * Shows one tutorial step that embeds the card payment method list in a tutorial overlay,
 * highlights the direct debit row and shows a tooltip under it. onViewCreated moves the inflated
 * list layout into the overlay's content frame, fills it from the menu builder's entries, then
 * posts a delayed runnable on the main looper. That runnable retries every 400 ms until the target
 * row is laid out, then animates a focus rectangle and shows the tooltip. Tapping the row emits
 * the next step, while the arrow or a dismissal cancels pending work and finishes the tutorial;
 * onStop cancels the same pending work.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.directdebit.steps

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.widget.TextViewCompat
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import fr.lantabex.pulsar.appcommon.R
import fr.lantabex.pulsar.appcommon.databinding.CommonContentTutorialFragmentBinding
import fr.lantabex.pulsar.appcommon.ui.onboarding.common.ViewHighlighterDelegate
import fr.lantabex.pulsar.appcommon.ui.onboarding.directdebit.DirectDebitApplicationTutorial
import fr.lantabex.pulsar.cards.databinding.CardPaymentMethodActivityBinding
import fr.lantabex.pulsar.cards.ui.paymentmethod.adapters.CardAdvertising
import fr.lantabex.pulsar.cards.ui.paymentmethod.adapters.CardAdvertisingAdapter
import fr.lantabex.pulsar.cards.ui.paymentmethod.adapters.CardListEntry
import fr.lantabex.pulsar.cards.ui.paymentmethod.adapters.CardPaymentMethod
import fr.lantabex.pulsar.cards.ui.paymentmethod.adapters.CardPaymentMethodDetail
import fr.lantabex.pulsar.cards.ui.paymentmethod.adapters.CardPaymentMethodTitle
import fr.lantabex.pulsar.cards.ui.paymentmethod.helper.CardPaymentMethodMenuBuilder
import fr.lantabex.pulsar.sdk.ui.AbstractFragment
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.ui.utils.highlighters.RectangularFocus
import fr.lantabex.pulsar.sdk.utils.extension.android.getStatusBarHeight
import fr.lantabex.pulsar.ui.adapters.LabelDetailItemAdapter
import fr.lantabex.pulsar.ui.adapters.LabelItemAdapter
import fr.lantabex.pulsar.ui.adapters.SectionItemAdapter
import fr.lantabex.pulsar.ui.recyclerview.addDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.utils.animateAlpha
import org.koin.android.ext.android.inject

internal class DirectDebitCardPaymentMethodStepFragment :
    AbstractFragment(R.layout.common_content_tutorial_fragment) {

    /**
     * Inflated lazily with no parent, so the same root outlives a recreated fragment view;
     * onViewCreated attaches it to the content frame.
     */
    private val contentBinding: CardPaymentMethodActivityBinding by lazy {
        CardPaymentMethodActivityBinding.inflate(layoutInflater)
    }

    private val binding by createViewBindingDelegate(CommonContentTutorialFragmentBinding::bind)

    private val tutorial: DirectDebitApplicationTutorial by inject()
    private val menuBuilder: CardPaymentMethodMenuBuilder by inject()

    private val highlightMargin by lazy {
        resources.getDimensionPixelSize(R.dimen.small_margin).toFloat()
    }
    private val highlightRadius by lazy {
        resources.getDimensionPixelSize(R.dimen.highlight_radius).toFloat()
    }
    private val extraMediumMargin by lazy {
        resources.getDimensionPixelSize(R.dimen.spacing_medium).toFloat()
    }
    private val topOffset by lazy {
        activity?.getStatusBarHeight()
    }

    /**
     * Shared by onViewCreated, the runnable's retries, onStop and dismissTutorial; removeCallbacks
     * with the same runnable instance drops any post still pending.
     */
    private var handler = Handler(Looper.getMainLooper())

    // Cards
    private var cardEntries: List<CardListEntry> = emptyList()

    /**
     * onUpdate hands each highlighter the delegate produces to the overlay, so the overlay follows
     * the focus animation.
     */
    private val viewHighlighterDelegate: ViewHighlighterDelegate by lazy {
        ViewHighlighterDelegate(
            highlightMargin = highlightMargin,
            highlightRadius = highlightRadius,
            topOffset = topOffset,
            onUpdate = { binding.arrowOverlay.overlay.highlighter = it }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (contentBinding.root.parent as? ViewGroup)?.removeView(contentBinding.root)
        binding.contentFrame.addView(contentBinding.root)
        initStepSpecificUI()
        // The delay gives the list time to lay out before the first row lookup.
        handler.postDelayed(highlightRunnable, 400)
    }

    /**
     * Any dismissal request ends the whole tutorial, and it is always allowed.
     */
    override fun isDismissible(): Boolean {
        dismissTutorial()
        return true
    }

    override fun onStop() {
        viewHighlighterDelegate.cancelAnimation()
        handler.removeCallbacks(highlightRunnable)
        super.onStop()
    }

    private fun initStepSpecificUI() {
        // Detail entries come before checkbook entries; this order is the adapter order, so
        // indexes into cardEntries match list positions used by highlightRunnable.
        cardEntries = menuBuilder.buildDetailEntries() + menuBuilder.buildCheckbookEntries()
        val recyclerView = contentBinding.cardPaymentMethodList
        // Each entry type maps to one adapter; the click callbacks are empty, so rows react only
        // to the listener highlightRunnable sets.
        val adapters = cardEntries.map { entry ->
            when (entry) {
                is CardPaymentMethodTitle -> SectionItemAdapter(entry)
                is CardPaymentMethod -> LabelItemAdapter(entry) { /* no-op */ }
                is CardPaymentMethodDetail -> LabelDetailItemAdapter(entry) { /* no-op */ }
                is CardAdvertising -> CardAdvertisingAdapter(entry) { /* no-op */ }
            }
        }
        recyclerView.adapter = GenericRecyclerViewAdapter<Any>(adapters)
        recyclerView.addDivider()

        binding.arrowOverlay.arrowImage.setOnClickListener {
            dismissTutorial()
        }
    }

    private fun dismissTutorial() {
        viewHighlighterDelegate.cancelAnimation()
        handler.removeCallbacks(highlightRunnable)
        tutorial.finish()
    }

    private val highlightRunnable: Runnable = Runnable {
        val recyclerView = contentBinding.cardPaymentMethodList
        // indexOfFirst gives -1 when no detail entry has the direct debit key; coerceAtLeast(0)
        // then falls back to the first row.
        val index = cardEntries.indexOfFirst { entry ->
            entry is CardPaymentMethodDetail &&
                entry.navigationKey == NavigationKey.DIRECT_DEBIT_MAIN
        }
            .coerceAtLeast(0)
        // Looks the row up by its list position; a row not yet attached is scrolled into view and
        // looked up again once the list has laid it out.
        val view = recyclerView.layoutManager?.findViewByPosition(index)
        if (view == null) {
            recyclerView.scrollToPosition(index)
            // The retry has no limit; it ends only when the row is found or the callbacks are
            // removed.
            handler.postDelayed(highlightRunnable, 400)
            return@Runnable
        }
        val focus = viewHighlighterDelegate.createFocus(view)
        viewHighlighterDelegate.animateFocus(focus)
        showArrowTooltip(focus)
        // Tapping the highlighted row advances the tutorial.
        view.setOnClickListener {
            tutorial.emitNextStep()
        }
    }

    private fun showArrowTooltip(focus: RectangularFocus) {
        with(binding.arrowOverlay) {
            // Places the tooltip just below the focus rectangle, e.g. y 300, height 120 and a 24
            // px margin give 444.
            val marginTop = focus.y + focus.height + extraMediumMargin

            // Only the second image and the footer stay visible for this step.
            titleView.visibility = View.GONE
            arrowImage.visibility = View.GONE
            subtitleView.visibility = View.GONE

            secondImage.translationY = marginTop
            footerView.translationY = marginTop

            secondImage.animateAlpha(400L).start()
            footerView.text = getText(R.string.onboarding_directdebit_cards_step_tooltip)
            footerView.animateAlpha(400L).start()
            // The text appearance is set after the fade-in has started.
            TextViewCompat.setTextAppearance(
                footerView,
                R.style.TextAppearance_DefaultTheme_Label_Primary_Subdued
            )
        }
    }
}
