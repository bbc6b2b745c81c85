/*
 * FragmentStateAdapter over a list of ListPageFragment pages kept as weak references. The item
 * count is the list size, and each position maps to the page stored at that index, cast to
 * Fragment.
 */
package fr.lantabex.pulsar.transfer.ui.common.listpager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import java.lang.ref.WeakReference

class TransferPagerAdapter(
    fragmentActivity: FragmentActivity,
) : FragmentStateAdapter(fragmentActivity) {

    private val pages: MutableList<WeakReference<ListPageFragment>> = mutableListOf()

    fun addPage(
        fragment: ListPageFragment,
        position: Int? = null,
    ) {
        // A null position appends the page at the end. Any other value inserts it and moves the
        // following pages one index later, so that value must not exceed pages.size.
        pages.add(position ?: pages.size, WeakReference(fragment))
    }

    override fun getItemCount(): Int = pages.size

    override fun createFragment(position: Int): Fragment = pages[position].get() as Fragment
}
