/*
 * Defines a RibIban tutorial step on top of the news-and-tips synthesis step base. It supplies the
 * texts, the arrow position, a mock advanced account page and the view to highlight in that page.
 * Dismissing the highlight moves the injected tutorial on to the next step, and finishing the
 * tutorial finishes it.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.ribiban.steps

import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import fr.lantabex.pulsar.accounts.ui.synthesis.account.adapter.AccountAdapter
import fr.lantabex.pulsar.appcommon.R
import fr.lantabex.pulsar.appcommon.ui.onboarding.TutorialTemplateFragment
import fr.lantabex.pulsar.appcommon.ui.onboarding.newsandtips.BaseNewsAndTipsSynthesisStepFragment
import fr.lantabex.pulsar.appcommon.ui.onboarding.newsandtips.MockAdvancedAccountFragment
import fr.lantabex.pulsar.appcommon.ui.onboarding.ribiban.RibIbanApplicationTutorial
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import org.koin.android.ext.android.inject

class RibIbanAccountStepFragment :
    BaseNewsAndTipsSynthesisStepFragment() {

    private val tutorial: RibIbanApplicationTutorial by inject()

    override val titleRes: Int = R.string.rib_iban_account_step_title

    override val descriptionRes: Int = R.string.rib_iban_account_step_description

    override val arrowPosition = TutorialTemplateFragment.ArrowPosition.CENTER_RIGHT


    override fun createPageFragment(): Fragment {
        return MockAdvancedAccountFragment().apply {
            // Passes false so the mock page hides its aggregation entry.
            arguments = bundleOf(
                "EXTRA_DISPLAY_AGGREGATION_ENTRY" to false
            )
        }
    }


    override fun findPageView(parent: ViewGroup): View? {
        // Returns null when the list, its generic adapter or an AccountAdapter item is missing.
        // Otherwise it uses the item's index as the child index, so items [header, AccountAdapter]
        // give index 1 and the second child. getChildAt returns null if no child sits at that
        // index.
        val recyclerView = parent.findViewById<RecyclerView>(R.id.resultsList)
        val accountAdapterIndex = (recyclerView?.adapter as? GenericRecyclerViewAdapter<*>)
            ?.items?.indexOfFirst { it is AccountAdapter } ?: -1
        if (accountAdapterIndex != -1) {
            return recyclerView?.getChildAt(accountAdapterIndex)
        }
        return null
    }

    override fun onHighlightDismissed() {
        tutorial.emitNextStep()
    }

    override fun onTutorialFinished() {
        tutorial.finish()
    }

}
