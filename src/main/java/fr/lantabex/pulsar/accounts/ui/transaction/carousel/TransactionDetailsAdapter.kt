package fr.lantabex.pulsar.accounts.ui.transaction.carousel

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import fr.lantabex.pulsar.accounts.ui.transaction.details.PaginationLoaderFragment
import fr.lantabex.pulsar.accounts.ui.transaction.details.TransactionDetailsFragment

class TransactionDetailsAdapter(fragmentActivity: FragmentActivity, private val initialPadding: Int): FragmentStateAdapter(fragmentActivity) {

    private val items = mutableListOf<TransactionDetailsUIModel>()

    /**
     * Tag each item of the ViewPager2 instance and set its horizontal padding.
     */
    override fun onBindViewHolder(holder: FragmentViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)

        // The tag follows the bound position, not the transaction, so it changes when items shift.
        holder.itemView.tag = "TRANSACTION_DETAIL_TAG_%d".format(position)
        // Only horizontal padding is overridden; vertical padding keeps the layout's values.
        holder.itemView.setPadding(initialPadding, holder.itemView.paddingTop, initialPadding, holder.itemView.paddingBottom)
    }

    /**
     * Replace the list of items of this [TransactionDetailsAdapter] with the given [newItems].
     */
    fun replaceItems(newItems: List<TransactionDetailsUIModel>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * Fragment state is keyed by these ids, so a transaction keeps its fragment after
     * replaceItems; the Loader always uses -1.
     */
    override fun getItemId(position: Int): Long = when(val item = items[position]) {
        is TransactionDetailsUIModel.TransactionId -> item.transactionId.toLong()
        TransactionDetailsUIModel.Loader -> -1L
    }

    // The ids above are not positions, so the pager asks the items whether a page's fragment is still held.
    override fun containsItem(itemId: Long): Boolean = items.indices.any { getItemId(it) == itemId }

    override fun createFragment(position: Int): Fragment = when(val item = items[position]) {
        is TransactionDetailsUIModel.TransactionId -> TransactionDetailsFragment.newInstance(item.transactionId, position)
        TransactionDetailsUIModel.Loader -> PaginationLoaderFragment()
    }
}
