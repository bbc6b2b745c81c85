/*
 * Sets horizontal edge spacing for the tip list from a dimension resource.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.account.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero

internal class TipItemDecoration : RecyclerView.ItemDecoration() {

    // Adds the padding only before the first item and after the last one
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val padding = parent.resources.getDimension(R.dimen.tip_edge_margin).toInt()
        val position = parent.getChildAdapterPosition(view)
        // With no adapter the count is zero, so the last position becomes -1.
        val lastItemPosition = parent.adapter?.itemCount.orZero() - 1

        outRect.left = if (position == 0) padding else 0
        // Every position from the last onward gets the padding. With three items, 0 gets left
        // only, 1 gets none and 2 gets right only, while a single item gets both.
        outRect.right = if (position < lastItemPosition) 0 else padding
    }
}
