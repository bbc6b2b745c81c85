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
import fr.lantabex.pulsar.ui.utils.animateAlpha

import org.koin.android.ext.android.inject

import timber.log.Timber

class SettingsStepFragment :
    TutorialTemplateFragment<SettingsStepFragment.Substeps, SettingsActivityBinding>() {

    private lateinit var menuItems: List<SettingMenuEntry>

    override val presenter: TutorialStepContract.Presenter by inject(settingsPresenterQualifier)
    override val binding: SettingsActivityBinding by lazy {
        SettingsActivityBinding.inflate(layoutInflater)
    }

    private val menuBuilder: MenuBuilder by inject()

    private fun createMenuAdapter(): GenericRecyclerViewAdapter<*> {
        // showSettings reads menuItems, so this must run before onStepChanged or the lateinit
        // access throws.
        menuItems = menuBuilder.accountEntries(SettingsData()) +
            menuBuilder.advancedEntries() +
            menuBuilder.paymentEntries(SettingsData()) +
            menuBuilder.versionEntries()

        val items = menuItems.map { entry ->
            when (entry) {
                is Header -> HeaderAdapter(entry)
                is SwitchDetailEntry -> SwitchDetailAdapter(entry) {}
                is LabelDetailEntry -> LabelDetailAdapter(entry) {}
                is LabelEntry -> LabelAdapter(entry) {}
                is VersionEntry -> VersionAdapter(entry)
            }
        }
        return GenericRecyclerViewAdapter(items)
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        recyclerView.adapter = createMenuAdapter()
        recyclerView.addDivider()
    }

    private fun showSettings() {
        try {
            binding.recyclerView.apply {
                // Runs after the list is laid out, so the focused row's position and height and
                // the description's y are measured.
                viewTreeObserver.addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // Global layout fires on every layout pass, so the listener removes
                            // itself first and the highlight is built only once.
                            viewTreeObserver.removeOnGlobalLayoutListener(this)
                            val focus = createItemFocus(
                                binding.recyclerView,
                                menuItems.indexOfFirst {
                                    it is LabelDetailEntry && it.type == ActionType.QUICK_BALANCE
                                })

                            val description = templateBinding.tutoButtonLargeDescription
                            val arrow = templateBinding.arrow
                            // Space between the bottom of the highlighted item and the description
                            val offset = description.y - focus.top - focus.height
                            showDescription(
                                R.string.quick_balance_settings_description,
                                offset - arrow.measuredHeight
                            )
                            // Posted so the description's own height is known after
                            // showDescription lays it out; it is then pushed down by that height.
                            description.post {
                                description.translationY += description.height
                            }

                            tutorialBinding.illustrationLayout.illustration.apply {
                                setImageDrawable(
                                    VectorDrawableCompat.create(resources, R.drawable.tutorial_arrow, null)
                                )
                                visibility = View.VISIBLE
                                // The negative offset lifts the arrow toward the highlighted row.
                                translationY = -offset
                                // The arrow image is flipped vertically.
                                rotationX = 180f
                                animateAlpha()
                            }

                            highlightFocus(focus, true)
                        }
                    })
            }
        } catch (e: IndexOutOfBoundsException) {
            Timber.w(e, "Quick Balance settings is not visible")
        }
    }

    override fun onTutorialClick(e: MotionEvent) {
        // Any tap on the tutorial finishes it with the quick balance settings key.
        presenter.finish(NavigationKey.SETTINGS_ACCOUNT_AUGMENTED_SETTINGS_QUICK_BALANCE)
    }

    override fun initViews() {
        with(binding) {
            setupRecyclerView(recyclerView)
        }
        with(templateBinding) {
            // This tutorial has a single substep, so the progress bullets are hidden.
            progressBullets.visibility = View.GONE
        }
    }

    override fun onStepChanged(step: Substeps) {
        showSettings()
    }

    enum class Substeps {STEP}
}
