/*
 * Shows a non-interactive copy of the settings menu as a tutorial step and points the user to its
 * quick-balance entry. populateContent fills a RecyclerView from MenuBuilder sections and keeps
 * the entry list in menuItems. showStep then waits for the list's first layout, focuses the
 * quick-balance row, and places the description bubble and a flipped arrow relative to it. A touch
 * outside the overlay asks the presenter to finish with the quick-balance settings navigation key.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.quickbalance

import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver

import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import fr.lantabex.pulsar.appcommon.R
import fr.lantabex.pulsar.appcommon.ui.onboarding.TutorialStepContract
import fr.lantabex.pulsar.appcommon.ui.onboarding.TutorialTemplateFragment
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.settings.databinding.SettingsActivityBinding
import fr.lantabex.pulsar.settings.ui.main.MenuBuilder
import fr.lantabex.pulsar.settings.ui.main.SettingsData
import fr.lantabex.pulsar.settings.ui.main.adapters.ActionType
import fr.lantabex.pulsar.settings.ui.main.adapters.Header
import fr.lantabex.pulsar.settings.ui.main.adapters.HeaderAdapter
import fr.lantabex.pulsar.settings.ui.main.adapters.IdentificationAdapter
import fr.lantabex.pulsar.settings.ui.main.adapters.IdentificationEntry
import fr.lantabex.pulsar.settings.ui.main.adapters.LabelAdapter
import fr.lantabex.pulsar.settings.ui.main.adapters.LabelDetailAdapter
import fr.lantabex.pulsar.settings.ui.main.adapters.LabelDetailEntry
import fr.lantabex.pulsar.settings.ui.main.adapters.LabelEntry
import fr.lantabex.pulsar.settings.ui.main.adapters.SettingMenuEntry
import fr.lantabex.pulsar.settings.ui.main.adapters.SwitchDetailAdapter
import fr.lantabex.pulsar.settings.ui.main.adapters.SwitchDetailEntry
import fr.lantabex.pulsar.settings.ui.main.adapters.VersionAdapter
import fr.lantabex.pulsar.settings.ui.main.adapters.VersionEntry
import fr.lantabex.pulsar.ui.recyclerview.addDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.animateAlpha

import org.koin.android.ext.android.inject

import timber.log.Timber

class SettingsStepFragment :
    TutorialTemplateFragment<SettingsStepFragment.Substeps, SettingsActivityBinding>() {

    /**
     * Entries in the same order as the adapter items, so an index here is also the row's adapter
     * position.
     */
    private lateinit var menuItems: List<SettingMenuEntry>

    /**
     * Resolved through Koin with the qualifier that getSettingsPresenterQualifier returns.
     */
    override val presenter: TutorialStepContract.Presenter<Substeps> by inject(getSettingsPresenterQualifier())
    /**
     * Inflated on first access; every later access returns that same binding.
     */
    override val contentBinding: SettingsActivityBinding by lazy {
        SettingsActivityBinding.inflate(layoutInflater)
    }

    private val menuBuilder: MenuBuilder by inject()

    private fun createMenuAdapter(): GenericRecyclerViewAdapter<*> {
        // showSettings reads menuItems, so this must run before showStep or the lateinit
        // access throws.
        // The settings screen's sections, in its order.
        menuItems = menuBuilder.buildSecurityMenu() +
            menuBuilder.buildAccountsMenu(SettingsData()) +
            menuBuilder.buildDisplayMenu(SettingsData()) +
            menuBuilder.buildLegalMenu()

        // Each entry maps to exactly one adapter in order, which keeps menuItems indexes aligned
        // with rows. The empty lambdas make row clicks do nothing during the tutorial.
        val items: List<ItemAdapter<*>> = menuItems.map { entry ->
            when (entry) {
                is Header -> HeaderAdapter(entry)
                is SwitchDetailEntry -> SwitchDetailAdapter(entry) {}
                is LabelDetailEntry -> LabelDetailAdapter(entry) {}
                is LabelEntry -> LabelAdapter(entry) {}
                is VersionEntry -> VersionAdapter(entry)
                is IdentificationEntry -> IdentificationAdapter(entry)
            }
        }
        return GenericRecyclerViewAdapter<Any>(items)
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        recyclerView.adapter = createMenuAdapter()
        // Added after the adapter is set, so the dividers go between the menu rows.
        recyclerView.addDivider()
    }

    private fun showSettings() {
        try {
            contentBinding.recyclerView.apply {
                // Row views and overlay views have no positions until a layout pass, so the
                // measuring waits for one.
                viewTreeObserver.addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // Removed on the first callback, so one showSettings call places the
                            // overlay once, even if layout runs again.
                            viewTreeObserver.removeOnGlobalLayoutListener(this)
                            try {
                            // indexOfFirst gives -1 when no quick-balance entry exists. An
                            // IndexOutOfBoundsException anywhere from here to showFocus is logged,
                            // and the step stops there.
                            val focus = createItemFocus(
                                contentBinding.recyclerView,
                                menuItems.indexOfFirst {
                                    it is LabelDetailEntry && it.actionType == ActionType.QUICK_BALANCE
                                })

                            val description = overlayBinding.hintView
                            val arrow = overlayBinding.bottomImage
                            // Space between the bottom of the highlighted item and the description
                            val offset = description.y - focus.y - focus.height
                            showBubble(
                                R.string.quick_balance_settings_description,
                                offset - arrow.measuredHeight
                            )
                            // Posted so the description's own height is known after
                            // showBubble lays it out; it is then pushed down by that height.
                            description.post {
                                description.translationY += description.height
                            }

                            overlayBinding.topImage.apply {
                                setImageDrawable(
                                    VectorDrawableCompat.create(resources, R.drawable.tutorial_arrow, null)
                                )
                                visibility = View.VISIBLE
                                // Lifts the top arrow by the whole gap. The 180° turn on the X
                                // axis flips it vertically.
                                translationY = -offset
                                rotationX = 180f
                                animateAlpha()
                            }

                            // Runs last, after the bubble and arrow are placed.
                            showFocus(focus, true)
                            } catch (e: IndexOutOfBoundsException) {
                                Timber.w(e, "Quick Balance settings is not visible")
                            }
                        }
                    })
            }
        } catch (e: IndexOutOfBoundsException) {
            Timber.w(e, "Quick Balance settings is not visible")
        }
    }

    override fun onTouchOutside(e: MotionEvent) {
        // Any touch outside ends the step; no row in the list reacts to taps.
        presenter.finish(NavigationKey.SETTINGS_ACCOUNT_AUGMENTED_SETTINGS_QUICK_BALANCE)
    }

    override fun populateContent() {
        with(contentBinding) {
            setupRecyclerView(recyclerView)
        }
        with(overlayBinding) {
            // Hidden, since the step has a single substep.
            progressBar.visibility = View.GONE
        }
    }

    override fun showStep(step: Substeps) {
        // The step value is ignored because Substeps has only STEP.
        showSettings()
    }

    enum class Substeps {STEP}
}
