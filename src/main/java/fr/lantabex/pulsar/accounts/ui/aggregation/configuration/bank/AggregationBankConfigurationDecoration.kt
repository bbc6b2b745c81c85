/*
 * Draws dividers over the bank configuration list, deciding for each visible child from its own
 * view type and the next adapter item's type; with no adapter attached, no divider is drawn.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.configuration.bank

import android.content.Context
import android.graphics.Canvas

import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.ui.recyclerview.BaseDividerItemDecoration

class AggregationBankConfigurationDecoration(context: Context) : BaseDividerItemDecoration(context) {
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        parent.children.forEachIndexed { _, view ->
            val childAdapterPosition = parent.getChildAdapterPosition(view)
            parent.adapter?.let { adapter ->
                val itemType = adapter.getItemViewType(childAdapterPosition)
                // View type of the next item, null when the current item is the last one
                val childType = (childAdapterPosition + 1)
                    .takeIf { it < adapter.itemCount }
                    ?.let { adapter.getItemViewType(it) }

                // A divider goes under a child when it and the next item are both U, when it is X
                // and the next is U, when the next is V, or when it is F0; the last item has a
                // null next type, so only the F0 test can match it.
                if (itemType == R.layout.U && childType == R.layout.U ||
                    itemType == R.layout.X && childType == R.layout.U ||
                    childType == R.layout.V ||
                    itemType == R.layout.F0
                ) {
                    drawDivider(canvas, view)
                }
            }
        }
    }
}
