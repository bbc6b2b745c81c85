/*
 * Shows a tutorial step over the extra menu: populateContent fills the list from the configured
 * menu features and scrolls toward the settings entry. showStep then waits for layout to place a
 * hint bubble, an arrow and a focus highlight on that entry. createMenuAdapter stores the feature
 * list, and the layout callback reads it again, so populateContent must run before that callback
 * fires. Any touch outside moves the tutorial on, and the presenter comes from Koin under the
 * extra presenter qualifier.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.quickbalance

import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import fr.lantabex.pulsar.appcommon.R
import fr.lantabex.pulsar.appcommon.configuration.findExtraMenuModule
import fr.lantabex.pulsar.appcommon.configuration.menuFeatures
import fr.lantabex.pulsar.appcommon.databinding.ExtraMenuActivityBinding
import fr.lantabex.pulsar.appcommon.ui.extra.ExtraMenuFeatures
import fr.lantabex.pulsar.appcommon.ui.extra.ExtraMenuItem
import fr.lantabex.pulsar.appcommon.ui.extra.ExtraMenuStepAdapter
import fr.lantabex.pulsar.appcommon.ui.onboarding.TutorialStepContract
import fr.lantabex.pulsar.appcommon.ui.onboarding.TutorialTemplateFragment
import fr.lantabex.pulsar.ui.recyclerview.addDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.utils.animateAlpha
import org.koin.android.ext.android.inject
import timber.log.Timber

class MenuStepFragment :
    TutorialTemplateFragment<MenuStepFragment.Substeps, ExtraMenuActivityBinding>() {

    /**
     * STEP is the only value, and showStep ignores which value it gets.
     */
    enum class Substeps {
        STEP
    }

    /**
     * Assigned in createMenuAdapter and read later to find the settings index; reading it before
     * populateContent throws UninitializedPropertyAccessException.
     */
    private lateinit var menuItems: List<ExtraMenuFeatures>

    /**
     * Lazy so the layout is inflated once, on first access through contentBinding.
     */
    private val lazyContentBinding = lazy { ExtraMenuActivityBinding.inflate(layoutInflater) }

    private fun createMenuAdapter(): GenericRecyclerViewAdapter<*> {
        menuItems = pulsarConfiguration.findExtraMenuModule().menuFeatures
        // Each feature gets its own ExtraMenuStepAdapter, and its subtitle resources are joined
        // with the default ", " separator.
        val adapters = menuItems.map { feature ->
            ExtraMenuStepAdapter(
                ExtraMenuItem(
                    getString(feature.title),
                    feature.subtitles(pulsarConfiguration).joinToString { getString(it) },
                    feature.picto,
                    feature.navigationKey
                )
            )
        }

        // Combines the per-feature adapters into one, keeping the configured feature order.
        return GenericRecyclerViewAdapter<Any>(adapters)
    }

    private fun getSettingsPosition(): Int {
        // indexOf returns -1 when settings is not configured; the coercion turns that into 0, so
        // the list scrolls to the top instead.
        return menuItems.indexOf(ExtraMenuFeatures.EXTRA_MENU_FEATURE_SETTINGS)
            .coerceAtLeast(0)
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        recyclerView.adapter = createMenuAdapter()
        recyclerView.addDivider()
        // Scrolls before any measuring so the settings row is laid out when showSettings looks for
        // it.
        recyclerView.scrollToPosition(getSettingsPosition())
    }

    private fun showSettings() {
        try {
            val recyclerView: View = contentBinding.recyclerView
            // Waits for the first layout so the settings entry can be located on screen
            recyclerView.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Removing the listener first makes the bubble and arrow appear once, not
                        // on every later layout pass.
                        recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        // Posting defers the work until the current layout pass has finished, so
                        // the item views have their final positions.
                        contentBinding.recyclerView.post {
                            try {
                            val settingsFocus =
                                createItemFocus(contentBinding.recyclerView, 
                                    menuItems.indexOf(ExtraMenuFeatures.EXTRA_MENU_FEATURE_SETTINGS)
                                )
                            val descriptionY = overlayBinding.hintView.y
                            // Distance from the bottom of the settings row to the hint view, plus
                            // a 4 dp margin and the bottom inset; e.g. hint y 1200, focus y 400,
                            // height 150, density 2, inset 50 gives 1200 − 400 + 150 + 8 + 50 =
                            // 1008.
                            val spaceOffset = descriptionY - settingsFocus.y +
                                    settingsFocus.height + 4 * density + bottomInset
                            showBubble(
                                textRes = R.string.tutorial_quick_balance_settings_description,
                                spaceOffset = spaceOffset
                            )
                            overlayBinding.bottomImage.apply {
                                setImageDrawable(
                                    VectorDrawableCompat.create(resources, R.drawable.tutorial_arrow, null)
                                )
                                visibility = View.VISIBLE
                                // Moves the arrow up by the offset less the inset; with the
                                // numbers above, translationY is −1008 + 50 = −958.
                                translationY = -spaceOffset + bottomInset
                                animateAlpha()
                            }
                            showFocus(settingsFocus, true)
                            } catch (e: IndexOutOfBoundsException) {
                                // If locating the settings row fails this way, only a warning is
                                // logged and no bubble, arrow or focus is shown.
                                Timber.w("Settings is not visible")
                            }
                        }
                    }
                }
            )
        } catch (e: IndexOutOfBoundsException) {
            Timber.w("Settings is not visible")
        }
    }

    override fun onTouchOutside(e: MotionEvent) {
        // Any touch outside the highlighted area advances the tutorial; there is no other sub-step
        // to show here.
        goToNextStep()
    }

    override val contentBinding: ExtraMenuActivityBinding by lazyContentBinding

    override val presenter: TutorialStepContract.Presenter<Substeps> by inject(getExtraPresenterQualifier())

    override fun populateContent() {
        with(contentBinding) {
            firstTextView.text = getString(R.string.tutorial_quick_balance_menu_label)
            secondTextView.text = getString(R.string.tutorial_quick_balance_menu_amount)
            group.isVisible = true
            setupRecyclerView(recyclerView)
            // The progress bar is hidden because this step shows a static menu, not loading
            // content.
            overlayBinding.progressBar.isGone = true
        }
    }

    override fun showStep(step: Substeps) {
        showSettings()
    }
}
