/*
 * Runs the last Green Coach tutorial step on the extra menu. The list is filled and scrolled to
 * the Green Coach entry. When the base class runs the highlight task, that row is focused and a
 * title and arrow fade in above it. A tap on the row then ends the tutorial and opens Green Coach.
 * The base class reads the offsets, the task and the top offset only through the overridden
 * getters.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.greencoach.steps

import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fr.lantabex.pulsar.appcommon.R
import fr.lantabex.pulsar.appcommon.ui.extra.ExtraMenuFeatures
import fr.lantabex.pulsar.appcommon.ui.onboarding.common.ExtraStepFragment
import fr.lantabex.pulsar.appcommon.ui.onboarding.greencoach.GreenCoachApplicationTutorial
import fr.lantabex.pulsar.sdk.ui.AbstractActivity
import fr.lantabex.pulsar.sdk.ui.controller.navigation.openGreenCoach
import fr.lantabex.pulsar.sdk.ui.utils.highlighters.RectangularFocus
import fr.lantabex.pulsar.sdk.utils.extension.android.getStatusBarHeight
import fr.lantabex.pulsar.ui.recyclerview.addDivider
import fr.lantabex.pulsar.ui.utils.animateAlpha
import org.koin.android.ext.android.inject

internal class GreenCoachExtraStepFragment : ExtraStepFragment() {

    private val tutorial: GreenCoachApplicationTutorial by inject()
    /**
     * The dimensions below are read lazily from resources, so they must first be accessed while
     * the fragment is attached.
     */
    private val highlightMargin: Float by lazy { resources.getDimensionPixelSize(R.dimen.f).toFloat() }
    private val highlightRadius: Float by lazy { resources.getDimensionPixelSize(R.dimen.a).toFloat() }
    /**
     * This is computed once, on first read. If the fragment has no activity at that moment, null
     * is cached and kept.
     */
    private val topOffset: Int? by lazy { activity?.let { it.getStatusBarHeight() } }
    /**
     * A single Runnable is kept for the fragment's life, so every getHighlightTask call returns
     * the same instance.
     */
    private val highlightTask = Runnable { highlightExtraMenuItem() }

    override fun getOffsetX() = highlightMargin

    override fun getOffsetY() = highlightRadius

    override fun getHighlightTask() = highlightTask

    override fun getHighlightColor() = topOffset

    private val arrowDimensionPlusMargin: Float by lazy { resources.getDimensionPixelSize(R.dimen.b).toFloat() }
    private val smallMargin by lazy { resources.getDimensionPixelSize(R.dimen.f).toFloat() }

    override fun configureRecyclerView(recyclerView: RecyclerView) {
        recyclerView.adapter = createAdapter()
        recyclerView.addDivider()
        val layoutManager = recyclerView.layoutManager
        if (layoutManager != null) {
            // If the Green Coach entry is absent from features, indexOf returns -1 and that value
            // is passed on unchanged.
            val itemPosition = features.indexOf(ExtraMenuFeatures.EXTRA_MENU_FEATURE_GREEN_COACH)
            layoutManager.scrollToPosition(itemPosition)
        }
    }

    /**
     * It always finishes the tutorial. It opens Green Coach only when the host activity is an
     * AbstractActivity.
     */
    private fun finishAndNavigate() {
        finishTutorial()
        (activity as? AbstractActivity)?.openGreenCoach()
    }

    private fun highlightExtraMenuItem() = with(extraBinding.recyclerView) {
        val wantedPosition = features.indexOf(ExtraMenuFeatures.EXTRA_MENU_FEATURE_GREEN_COACH)
        // The cast throws if the list uses any other kind of layout manager.
        val layoutManager = layoutManager as LinearLayoutManager
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        // Only the visible items are children of the list, so the index is relative to the first one
        val childIndex = (wantedPosition - firstVisiblePosition).coerceAtLeast(0)
        // For example, wanted position 7 with first visible 5 picks child index 2. A row above the
        // first visible one clamps to child 0, and an index past the visible children makes
        // elementAt throw.
        val itemView = children.elementAt(childIndex)
        val focus = viewHighlighterDelegate.createFocus(itemView)
        viewHighlighterDelegate.animateFocus(focus)
        showArrowTutorial(focus)

        // This replaces any click listener the row already had, so the highlighted row now only
        // ends the tutorial and navigates.
        itemView.setOnClickListener {
            finishAndNavigate()
            tutorial.finish()
        }
    }

    private fun showArrowTutorial(focus: RectangularFocus) {
        val arrowTutorial = binding.arrowOverlay
        // Places title and arrow above the item: with focus.y 600, arrow plus margin 48 and
        // small margin 8, both sit at 544.
        val top = focus.y - arrowDimensionPlusMargin - smallMargin
        arrowTutorial.titleView.translationY = top
        arrowTutorial.arrowImage.translationY = top
        arrowTutorial.titleView.text = getText(R.string.E0)
        // The title and arrow fade in together over 400 ms.
        arrowTutorial.titleView.animateAlpha(animDuration = 400L).start()
        arrowTutorial.arrowImage.animateAlpha(animDuration = 400L).start()
    }

    /**
     * Finishing from the base class goes through the injected tutorial.
     */
    override fun onFinish() = tutorial.finish()
}
