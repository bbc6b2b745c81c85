/*
 * Supplies a ViewPager2 with two fixed pages, the pending-token list at position 0 and the token
 * history at position 1, both built when the adapter is constructed.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import fr.lantabex.pulsar.smartwithdrawal.ui.home.historyToken.SmartWithdrawalHistoryTokenFragment
import fr.lantabex.pulsar.smartwithdrawal.ui.home.pendingToken.SmartWithdrawalPendingTokenFragment

internal class SmartWithdrawalFragmentPagerAdapter(activity: FragmentActivity) :
    FragmentStateAdapter(activity) {

    /**
     * Order sets tab position: index 0 is pending, index 1 is history, and createFragment returns
     * these same instances rather than building new ones.
     */
    val fragments = listOf<Fragment>(
        SmartWithdrawalPendingTokenFragment.createInstance(),
        SmartWithdrawalHistoryTokenFragment.newInstance()
    )
    /**
     * Always 2.
     */
    override fun getItemCount(): Int = fragments.size
    override fun createFragment(position: Int): Fragment = fragments[position]
}
