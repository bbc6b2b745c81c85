/*
 * Shows the extra menu tutorial step by filling an extra menu layout with two header texts and a
 * list of menu features. populateContent sets the texts, builds the list from the configuration's
 * extra menu module and marks the fifth progress bullet. Building the adapter also stores the
 * features in features, so subclasses can read them only after populateContent has run. Subclasses
 * choose where the list starts through scrollPosition.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.common

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import fr.lantabex.pulsar.appcommon.configuration.findExtraMenuModule
import fr.lantabex.pulsar.appcommon.configuration.menuFeatures
import fr.lantabex.pulsar.appcommon.databinding.ExtraMenuActivityBinding
import fr.lantabex.pulsar.appcommon.ui.extra.ExtraMenuFeatures
import fr.lantabex.pulsar.appcommon.ui.extra.ExtraMenuItem
import fr.lantabex.pulsar.appcommon.ui.extra.ExtraMenuStepAdapter
import fr.lantabex.pulsar.appcommon.R
import fr.lantabex.pulsar.appcommon.ui.onboarding.TutorialTemplateFragment
import fr.lantabex.pulsar.ui.recyclerview.addDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter

@StabilityInferred(parameters = 0)
abstract class ExtraMenuTutorialStepFragment<Substeps : Enum<Substeps>, Binding> :
        TutorialTemplateFragment<Substeps, ViewBinding>() {

    /**
     * Inflated once on first access, so getBinding() and the template share one view tree.
     */
    override val contentBinding: ViewBinding by lazy { ExtraMenuActivityBinding.inflate(layoutInflater) }

    /**
     * Stays empty until createAdapter runs; only this class can replace it.
     */
    protected var features: List<ExtraMenuFeatures> = emptyList()
        private set

    /**
     * Used as an adapter position, so it must be within the feature list, for example 0 to 4 for
     * five features.
     */
    abstract val scrollPosition: Int

    override fun populateContent() {
        getBinding().apply {
            firstTextView.setText(R.string.tutorial_extra_menu_label)
            secondTextView.setText(R.string.tutorial_extra_menu_amount)
            group.visibility = View.VISIBLE
            setupRecyclerView(recyclerView)
        }
        // This step is the fifth bullet of the progress bar (index 4).
        getTutorialTemplateBinding().overlay.progressBar.selectedBulletIndex = 4
    }

    /**
     * The cast holds because contentBinding is always built from ExtraMenuActivityBinding.
     */
    fun getBinding(): ExtraMenuActivityBinding = contentBinding as ExtraMenuActivityBinding

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        recyclerView.run {
            adapter = createAdapter()
            addDivider()
            // Scrolling happens after the adapter is set, so the position refers to the list that
            // was just built.
            scrollToPosition(scrollPosition)
        }
    }

    // Only the enabled features are shown and kept for the subclasses
    private fun createAdapter() = GenericRecyclerViewAdapter<Any>(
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
}
