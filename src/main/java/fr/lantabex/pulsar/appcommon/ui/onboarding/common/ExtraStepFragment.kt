/*
 * Runs a standalone extra menu tutorial screen: it inflates the tutorial layout, places an extra
 * menu layout inside its content frame and overlays an arrow with an animated highlight. After the
 * view is created, the menu is filled, then a subclass's highlight task is posted to run 400 ms
 * later on the main thread. Finishing, whether by dismissing, tapping the arrow image or stopping
 * the fragment, cancels the highlight animation and removes the pending task. Subclasses supply
 * the list setup, highlight offsets, colour, task and finish action, and can call createAdapter to
 * fill the list and features.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.common

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import fr.lantabex.pulsar.appcommon.R
import fr.lantabex.pulsar.appcommon.configuration.findExtraMenuModule
import fr.lantabex.pulsar.appcommon.configuration.menuFeatures
import fr.lantabex.pulsar.appcommon.databinding.AccountTutorialFragmentBinding
import fr.lantabex.pulsar.appcommon.databinding.ExtraMenuActivityBinding
import fr.lantabex.pulsar.appcommon.ui.extra.ExtraMenuFeatures
import fr.lantabex.pulsar.appcommon.ui.extra.ExtraMenuItem
import fr.lantabex.pulsar.appcommon.ui.extra.ExtraMenuStepAdapter
import fr.lantabex.pulsar.sdk.ui.AbstractFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter

@StabilityInferred(parameters = 0)
abstract class ExtraStepFragment : AbstractFragment(R.layout.account_tutorial_fragment) {

    /**
     * Empty until a subclass calls createAdapter, which fills it with the features it lists.
     */
    protected var features: List<ExtraMenuFeatures> = emptyList()
        private set

    /**
     * Called from setupMenu once the extra layout is in place; implementations usually set the
     * adapter with createAdapter.
     */
    abstract fun configureRecyclerView(recyclerView: RecyclerView)
    abstract fun getOffsetX(): Float
    abstract fun getOffsetY(): Float
    abstract fun getHighlightColor(): Int?
    abstract fun getHighlightTask(): Runnable
    abstract fun onFinish()

    /**
     * Bound to the fragment's own view, so it is only usable between view creation and
     * destruction.
     */
    protected val binding by createViewBindingDelegate(AccountTutorialFragmentBinding::bind)

    /**
     * Lazy, so the same extra layout instance is reused if the fragment's view is created again.
     */
    protected val extraBinding by lazy {
        ExtraMenuActivityBinding.inflate(layoutInflater)
    }

    /**
     * Bound to the main looper, so the highlight task runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Offsets and colour are read once, on first access; each highlighter it produces is handed to
     * the arrow overlay for drawing.
     */
    protected val viewHighlighterDelegate by lazy {
        ViewHighlighterDelegate(getOffsetX(), getOffsetY(), getHighlightColor()) { highlighter ->
            binding.arrowOverlay.overlay.highlighter = highlighter
        }
    }

    /**
     * Always returns true, but first finishes the tutorial, so dismissing runs onFinish and stops
     * the highlight.
     */
    override fun isDismissible() = finishTutorial().let { true }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (extraBinding.root.parent as? ViewGroup)?.removeView(extraBinding.root)
        binding.contentFrame.addView(extraBinding.root)
        setupMenu()
        // The highlight starts 400 ms after the view is created.
        handler.postDelayed(getHighlightTask(), 400)
    }

    override fun onStop() {
        // Stops the animation and pending task before the fragment stops, so they do not run while
        // it is not visible.
        stopHighlighting()
        super.onStop()
    }

    private fun setupMenu() {
        binding.run {
            // The tutorial layout's own images are hidden, so the embedded menu is shown without
            // them.
            firstImage.visibility = View.GONE
            secondImage.visibility = View.GONE
        }

        extraBinding.apply {
            firstTextView.text = getString(R.string.tutorial_extra_menu_label)
            secondTextView.text = getString(R.string.tutorial_extra_menu_amount)
            group.visibility = View.VISIBLE
            configureRecyclerView(recyclerView)
        }
        // Tapping the arrow overlay image ends the tutorial the same way as dismissing.
        binding.arrowOverlay.firstImage.setOnClickListener { finishTutorial() }
    }

    // Only the enabled features are shown and kept for the subclasses
    protected fun createAdapter() = GenericRecyclerViewAdapter<Any>(
            pulsarConfiguration.findExtraMenuModule().menuFeatures
                    .also { features = it }
                    .map { feature ->
                        ExtraMenuStepAdapter(
                                ExtraMenuItem(
                                        title = getString(feature.title),
                                        subtitle = feature.subtitles(pulsarConfiguration).joinToString { getString(it) },
                                        picto = feature.picto,
                                        navigationKey = feature.navigationKey
                                )
                        )
                    }
    )

    /**
     * onFinish runs before highlighting is stopped.
     */
    protected fun finishTutorial() {
        onFinish()
        stopHighlighting()
    }

    private fun stopHighlighting() {
        viewHighlighterDelegate.cancelAnimation()
        // removeCallbacks matches by identity, so this removes the posted task only if
        // getHighlightTask returns the same Runnable each time.
        handler.removeCallbacks(getHighlightTask())
    }
}
