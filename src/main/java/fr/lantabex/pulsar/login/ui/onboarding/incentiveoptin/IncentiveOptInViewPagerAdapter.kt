/*
 * Supplies ViewPager2 with one IncentiveOptInSubFragment per opt-in entry, so the page count and
 * each page's content come straight from the list given to the constructor.
 */
package fr.lantabex.pulsar.login.ui.onboarding.incentiveoptin

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

@StabilityInferred(parameters = 0)
internal class IncentiveOptInViewPagerAdapter(
    fragment: Fragment,
    private val optIns: List<IncentiveOptIn>
) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = optIns.size

    override fun createFragment(position: Int): Fragment =
        IncentiveOptInSubFragment.newInstance(optIns[position])
}
