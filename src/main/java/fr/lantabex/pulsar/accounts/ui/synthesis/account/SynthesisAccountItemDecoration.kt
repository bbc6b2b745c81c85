/*
 * Chooses the bottom spacing under each account row from its own view type or, failing that, from
 * the type of the row after it. The result is a dimension resource id, not a pixel value.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.account

import android.content.Context

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accountssdk.ui.synthesis.GroupableRecyclerViewAdapter

/**
 * Item decoration providing the margin behavior of accounts.
 *
 * @constructor
 *
 * @param context
 */
internal class SynthesisAccountItemDecoration(context: Context) :
    BaseSynthesisAccountItemDecoration(context) {

    override fun getBottomSpacing(position: Int, viewType: Int, adapter: GroupableRecyclerViewAdapter<*>): Int {
        // This is checked before any lookahead, so getItemViewType is never asked for position
        // itemCount.
        val isLast = (position == adapter.itemCount - 1)
        return when {
            // These three types, and o on the next line, get fixed spacing even when they are the
            // last row.
            viewType == R.layout.n || viewType == R.layout.N0 || viewType == R.layout.k -> R.dimen.j
            viewType == R.layout.o -> R.dimen.f
            isLast -> R.dimen.e
            else -> {
                val nextViewType = adapter.getItemViewType(position + 1)
                // A t row followed by an f row gets j, and every other pair falls back to the next
                // row's type.
                if (viewType == R.layout.t && nextViewType == R.layout.f) R.dimen.j
                else dimenForNextViewType(nextViewType)
            }
        }
    }

    private fun dimenForNextViewType(nextViewType: Int): Int {
        return when (nextViewType) {
            R.layout.n -> R.dimen.e
            R.layout.h, R.layout.i -> R.dimen.i
            R.layout.j -> R.dimen.d
            R.layout.f -> if (nextViewType == R.layout.t) R.dimen.j else R.dimen.f
            else -> R.dimen.f
        }
    }
}
