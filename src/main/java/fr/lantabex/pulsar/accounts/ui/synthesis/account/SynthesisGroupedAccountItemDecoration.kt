/*
 * Chooses a bottom-spacing dimension resource for each row of a groupable synthesis list, based on
 * the row's view type, its collapsed state, whether it is the last row, and the type of the row
 * below it.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.account

import android.content.Context
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accountssdk.ui.synthesis.GroupableRecyclerViewAdapter

/**
 * Spacing decoration for the items of a groupable synthesis list.
 */
internal class SynthesisGroupedAccountItemDecoration(context: Context) :
    BaseSynthesisAccountItemDecoration(context) {

    override fun getBottomSpacing(
        position: Int,
        viewType: Int,
        adapter: GroupableRecyclerViewAdapter<*>
    ): Int {
        val isLastInAdapter = position == adapter.itemCount - 1

        // The view-type checks come before the last-item check, so those rows keep their own
        // spacing even at the end of the list. Only other rows reach the else branch, and it reads
        // position + 1 only when a next row exists.
        return when {
            viewType == R.layout.n -> if (adapter.isCollapsedAt(
                    position
                )) R.dimen.j else R.dimen.h
            viewType == R.layout.o -> R.dimen.f
            viewType == R.layout.N0 || viewType == R.layout.k -> R.dimen.j
            isLastInAdapter -> R.dimen.e
            else -> dimenForNextItemType(adapter.getItemViewType(position + 1))
        }
    }

    private fun dimenForNextItemType(nextItemType: Int): Int = when (nextItemType) {
        R.layout.n -> R.dimen.e
        R.layout.h, R.layout.i -> R.dimen.h
        R.layout.j -> R.dimen.d
        else -> R.dimen.f
    }
}
