/*
 * Draws the quick-balance tutorial's home step over the synthesis screen layout. populateContent
 * sets up the header first and then the tab pager. showStep shows a message with a right-pointing
 * arrow and highlights a view. The presenter comes from Koin under the home qualifier.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.quickbalance

import android.content.res.ColorStateList
import android.view.View
import androidx.core.widget.TextViewCompat
import com.google.android.material.tabs.TabLayoutMediator
import fr.lantabex.pulsar.accounts.databinding.SynthesisActivityBinding
import fr.lantabex.pulsar.appcommon.R
import fr.lantabex.pulsar.appcommon.ui.onboarding.TutorialStepContract
import fr.lantabex.pulsar.appcommon.ui.onboarding.TutorialTemplateFragment
import fr.lantabex.pulsar.appcommon.ui.onboarding.common.ViewPagerAdapter
import fr.lantabex.pulsar.appcommon.ui.onboarding.common.createSynthesisTabs
import fr.lantabex.pulsar.sdk.utils.extension.android.getFragmentColor
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import org.koin.android.ext.android.inject

internal class HomeStepFragment : TutorialTemplateFragment<HomeStepFragment.Substeps, SynthesisActivityBinding>() {

    /**
     * Only one substep exists, so showStep never reads its argument.
     */
    internal enum class Substeps {
        STEP
    }

    override val presenter by inject<TutorialStepContract.Presenter<Substeps>>(getHomePresenterQualifier())

    /**
     * Inflated with the themed inflater on first access, not when the fragment is constructed.
     */
    override val contentBinding by lazy {
        SynthesisActivityBinding.inflate(getThemedLayoutInflater())
    }

    private fun setupHeader() {
        TextViewCompat.setCompoundDrawableTintList(
            contentBinding.titleText,
            ColorStateList.valueOf(getFragmentColor(R.color.a))
        )
        contentBinding.cropImage.setImageResource(R.drawable.a)
        // The title and the overlay progress bar stay hidden in this step.
        contentBinding.titleText.visibility = View.GONE
        overlayBinding.progressBar.visibility = View.GONE
    }

    private fun setupTabs() = with(contentBinding) {
        val tabs = createSynthesisTabs()
        tabLayout.visibility = View.VISIBLE
        pager.visibility = View.VISIBLE

        // The adapter is set only while the fragment has an activity.
        activity?.let {
            pager.adapter = ViewPagerAdapter(it, tabs)
        }
        // Labels read the same tabs list the adapter got, so tab position i is named after page i.
        TabLayoutMediator(tabLayout, pager) { tab, position ->
            tab.text = tabs[position].label.resolveString(requireContext())
        }.attach()
    }

    private fun showHighlight() {
        showMessage(
            R.string.v1,
            ArrowPosition.RIGHT
        )
        highlightView(R.id.s, true)
    }

    override fun populateContent() {
        setupHeader()
        setupTabs()
    }

    override fun showStep(step: Substeps) {
        showHighlight()
    }
}
