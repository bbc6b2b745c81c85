/*
 * Finds the first changelog tip inside the tips section of an account-synthesis list, so an
 * onboarding highlight can point at it, and scrolls that list on request. findPageView goes from
 * the outer RecyclerView to the tip-section row, then into that row's own RecyclerView, and
 * returns null as soon as any step finds nothing.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.newsandtips

import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import fr.lantabex.pulsar.accounts.ui.synthesis.account.adapter.TipSectionAdapter
import fr.lantabex.pulsar.accounts.ui.synthesis.model.Tip
import fr.lantabex.pulsar.appcommon.R
import fr.lantabex.pulsar.appcommon.ui.onboarding.common.AccountSynthesisStepFragment
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter

@StabilityInferred(parameters = 0)
abstract class BaseNewsAndTipsSynthesisStepFragment : AccountSynthesisStepFragment() {

    override fun findPageView(parent: ViewGroup): View? {
        val recyclerView = parent.findViewById<RecyclerView>(R.id.D) ?: return null

        val adapter = recyclerView.adapter as? GenericRecyclerViewAdapter<*>
        // Without a GenericRecyclerViewAdapter the chain yields null, which the elvis turns into
        // -1, so the next check returns null.
        val tipSectionIndex = adapter?.items?.indexOfFirst { it is TipSectionAdapter<*> } ?: -1

        if (tipSectionIndex == -1) return null

        val view = recyclerView.getChildAt(tipSectionIndex) ?: return null

        // Offset is list top plus section top plus section height, e.g. 0 + 400 + 300 = 700.
        recyclerView.scrollY = recyclerView.top + view.top + view.measuredHeight

        val tipIndex = (adapter?.items?.get(tipSectionIndex) as? TipSectionAdapter<*>)?.let {
            it.model.tips.indexOfFirst { tip -> tip is Tip.Changelog }
        } ?: return null

        return if (tipIndex == -1) null else view.findViewById<RecyclerView>(R.id.D)?.getChildAt(tipIndex)
    }

    override fun scrollPagerBy(parent: ViewGroup, value: Int) {
        val recyclerView = parent.findViewById<RecyclerView>(R.id.D)
        recyclerView?.smoothScrollBy(0, value)
    }
}
