/*
 * Shows the account tutorial step by filling a synthesis layout with a header image, a footer text
 * with a tinted icon and a tabbed pager. populateContent sets up the header first and then the
 * tabs; both read the same lazily inflated binding.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.common

import android.content.res.ColorStateList
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.widget.TextViewCompat
import androidx.viewbinding.ViewBinding
import com.google.android.material.tabs.TabLayoutMediator
import fr.lantabex.pulsar.accounts.databinding.SynthesisActivityBinding
import fr.lantabex.pulsar.appcommon.R
import fr.lantabex.pulsar.appcommon.ui.onboarding.TutorialTemplateFragment
import fr.lantabex.pulsar.sdk.utils.extension.android.getFragmentColor
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString

@StabilityInferred(parameters = 0)
abstract class AccountTutorialStepFragment<Substeps : Enum<Substeps>, Binding> :
        TutorialTemplateFragment<Substeps, ViewBinding>() {

    /**
     * Lazy, so the layout is inflated once with the themed inflater and every later access returns
     * that same binding.
     */
    override val contentBinding: ViewBinding by lazy { SynthesisActivityBinding.inflate(getThemedLayoutInflater()) }

    override fun populateContent() {
        setupHeader()
        setupTabs()
    }

    /**
     * The cast holds because contentBinding is always built from SynthesisActivityBinding.
     */
    fun getBinding(): SynthesisActivityBinding = contentBinding as SynthesisActivityBinding

    private fun setupHeader() {
        TextViewCompat.setCompoundDrawableTintList(
                getBinding().footerText,
                ColorStateList.valueOf(getFragmentColor(R.color.tutorial_footer_icon_tint))
        )
        getBinding().cropImage.setImageResource(R.drawable.tutorial_account_image)
        getBinding().footerText.setText(R.string.tutorial_account_footer)
        // The account step is the first bullet of the progress bar (index 0), and skipping is
        // hidden.
        getTutorialTemplateBinding().overlay.progressBar.selectedBulletIndex = 0
        getTutorialTemplateBinding().overlay.skipButton.visibility = View.INVISIBLE
    }

    private fun setupTabs() {
        val synthesisTabs = createSynthesisTabs()
        getBinding().run {
            // Both views are made visible before the pager gets its adapter.
            tabLayout.visibility = View.VISIBLE
            pager.visibility = View.VISIBLE
            // The adapter is created only while the fragment is attached to an activity, which it
            // needs as its host.
            activity?.apply {
                pager.adapter = ViewPagerAdapter(this, synthesisTabs)
            }
            // attach() needs the pager to already have an adapter, so it runs after the adapter is
            // set; each tab's title is the label of the tab at the same position, resolved with
            // the fragment's context.
            TabLayoutMediator(tabLayout, pager) { tab, position ->
                tab.text = synthesisTabs[position].label.resolveString(requireContext())
            }.attach()
        }
    }
}
