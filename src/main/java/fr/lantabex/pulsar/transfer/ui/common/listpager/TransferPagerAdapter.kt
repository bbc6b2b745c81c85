package fr.lantabex.pulsar.transfer.ui.common.listpager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import java.lang.ref.WeakReference

class TransferPagerAdapter(
    fragmentActivity: FragmentActivity,
) : FragmentStateAdapter(fragmentActivity) {

    /**
     * Pages are referenced weakly here, and also held in heldPages, so the adapter keeps them
     * alive for as long as it exists.
     */
    private val pages: MutableList<WeakReference<ListPageFragment>> = mutableListOf()

    private val heldPages: MutableList<ListPageFragment> = mutableListOf()

    fun addPage(
        fragment: ListPageFragment,
        position: Int? = null,
    ) {
        // A null position appends the page. Any other position must be within 0..size and shifts
        // later pages right.
        pages.add(position ?: pages.size, WeakReference(fragment))
        heldPages.add(fragment)
    }

    override fun getItemCount(): Int = pages.size

    override fun createFragment(position: Int): Fragment = pages[position].get() as Fragment
}
