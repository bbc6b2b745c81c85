package fr.lantabex.pulsar.transfer.ui.common.listpager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import java.lang.ref.WeakReference

class TransferFragmentStateAdapter(
    fragmentActivity: FragmentActivity,
) : FragmentStateAdapter(fragmentActivity) {

    /**
     * Pages are listed through weak references, and heldPages keeps each added page alive so
     * that createFragment can always return it.
     */
    private val pages = mutableListOf<WeakReference<ListPageFragment>>()
    private val heldPages = mutableListOf<ListPageFragment>()

    fun addPage(
        fragment: ListPageFragment,
        position: Int? = null,
    ) {
        // A null position appends the page. Any other position must be within 0..size and shifts
        // later pages right.
        pages.add(position ?: pages.size, WeakReference(fragment))
        heldPages.add(fragment)
    }

    override fun getItemCount() = pages.size

    override fun createFragment(position: Int) = pages[position].get() as Fragment
}
