/*
 * Pager adapter whose page count is the size of itemList. The items themselves are never read, and
 * every position gets a new MockAccountFragment.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.common

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPagerAdapter(
    activity: FragmentActivity,
    private val itemList: List<*>
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = itemList.size

    override fun createFragment(position: Int): Fragment = MockAccountFragment()
}
