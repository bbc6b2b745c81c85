/*
 * Shows the extra-menu step of the coach notifications tutorial. It inflates the extra menu layout
 * into the shared tutorial layout's content frame and fills its list from the configured extra
 * menu features. After a 400 ms delay it highlights the coach row and places a curled arrow and
 * caption below it. Tapping that row cancels the pulse animation and emits the next tutorial step,
 * while the bottom image, enabled through the base class, finishes the whole tutorial.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.coachnotifications.steps

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import fr.lantabex.pulsar.appcommon.R
import fr.lantabex.pulsar.appcommon.configuration.findExtraMenuModule
import fr.lantabex.pulsar.appcommon.configuration.menuFeatures
import fr.lantabex.pulsar.appcommon.databinding.ExtraMenuActivityBinding
import fr.lantabex.pulsar.appcommon.ui.extra.ExtraMenuFeatures
import fr.lantabex.pulsar.appcommon.ui.extra.ExtraMenuItem
import fr.lantabex.pulsar.appcommon.ui.extra.ExtraMenuStepAdapter
import fr.lantabex.pulsar.sdk.ui.promotionalinterstitial.TutorialOverlay
import fr.lantabex.pulsar.ui.recyclerview.addDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.utils.animateAlpha

class CoachNotificationsExtraStepFragment : CoachNotificationsStepFragment(
    R.layout.coach_notifications_accounts_tutorial_fragment
) {

    /**
     * Built once with the fragment's layoutInflater, so the same view tree is reused if
     * onViewCreated runs again for a new view.
     */
    private val extraBinding by lazy {
        ExtraMenuActivityBinding.inflate(layoutInflater)
    }

    private val overlayBinding by lazy {
        binding.overlay.overlay
    }

    /**
     * Set by createMenuAdapter as a side effect and read by the delayed highlight to find the
     * coach row. setupRecyclerView therefore has to run before the post fires, as it does in
     * initStepSpecificUi.
     */
    private var menuEntries = emptyList<ExtraMenuFeatures>()

    override fun tutorialOverlay(): TutorialOverlay = overlayBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (extraBinding.root.parent as? ViewGroup)?.removeView(extraBinding.root)
        binding.contentFrame.addView(extraBinding.root)
        initStepSpecificUi()
        // The caption and arrow stay invisible until showTutorialAt positions them and fades them
        // in.
        hideTutorialViews()
    }

    private fun hideTutorialViews() {
        binding.overlay.titleView.visibility = View.INVISIBLE
        binding.overlay.topImage.visibility = View.INVISIBLE
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        recyclerView.adapter = createMenuAdapter()
        recyclerView.addDivider()
    }

    private fun initStepSpecificUi() {
        with(extraBinding) {
            firstTextView.text = getString(R.string.product_detail_toolbar_coach_digital_title)
            secondTextView.text = getString(R.string.product_detail_toolbar_coach_digital_subtitle)
            group.visibility = View.VISIBLE

            setupRecyclerView(recyclerView)
            enableDismissOnTap()
        }
        // The work runs 400 ms later on the main thread, by which time the list has laid out its
        // rows and their y and height can be read.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                // The fragment's view may have been destroyed during the delay, in which case
                // nothing is touched.
                if (view == null) return@postDelayed
                with(extraBinding) {
                    val coachViewIndex =
                        menuEntries.indexOfFirst { it == ExtraMenuFeatures.EXTRA_MENU_FEATURE_COACH }
                    // children yields the attached row views in layout order, so the feature index
                    // is used directly as a child position.
                    val coachView = recyclerView.children.elementAt(coachViewIndex)
                    highlightView(coachView)
                    // Example: list y = 200, row height = 120, margin = 8 gives 200 + 120 + 16 =
                    // 336 px. showTutorialAt adds this to the row's own y, placing the arrow just
                    // below the padded highlight.
                    val windowAvailableSpace = recyclerView.y + coachView.height + 2 * highlightMargin
                    showTutorialAt(coachView, windowAvailableSpace)
                    coachView.setOnClickListener {
                        cancelAnimator()
                        tutorial.emitNextStep()
                    }
                }
            },
            400L
        )
    }

    private fun showTutorialAt(viewToFocus: View, offset: Float) {
        with(binding.overlay) {
            topImage.setImageResource(R.drawable.pictograms_curl_arrow_pulsar)
            // Mirrors the arrow image vertically.
            topImage.scaleY = -1f
            topImage.y = viewToFocus.y + offset
            // The caption sits below the arrow, with an extra gap of half its own height.
            titleView.y = topImage.y + topImage.height + titleView.height / 2
            titleView.text = getString(R.string.coach_notifications_accounts_extra)
            titleView.animateAlpha(400L).start()
            topImage.animateAlpha(400L).start()
        }

    }

    /**
     * The local menuEntries shadows the field. The also block stores the raw feature list in the
     * field, while the local holds the adapter items. Each subtitle joins its resolved strings
     * with Kotlin's default ", " separator.
     */
    private fun createMenuAdapter(): GenericRecyclerViewAdapter<*> {
        val modules = pulsarConfiguration.findExtraMenuModule()
        val menuEntries = modules.menuFeatures
            .also {
                menuEntries = it
            }
            .map {
                ExtraMenuStepAdapter(
                    ExtraMenuItem(
                        title = getString(it.title),
                        subtitle = it.subtitles(pulsarConfiguration).joinToString { getString(it) },
                        picto = it.picto,
                        navigationKey = it.navigationKey
                    )
                )
            }
        return GenericRecyclerViewAdapter<Any>(menuEntries)
    }

}
