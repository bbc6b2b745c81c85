/*
 * Draws the base divider under attached children chosen by adapter view type. With an included
 * list, only the listed types get a bar. With an excluded list, every type not in it does.
 */
package fr.lantabex.pulsar.ui.recyclerview

import android.content.Context
import android.graphics.Canvas
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

/**
 * To add a divider into a recyclerView
 * See [addIncludedLayoutDivider] and [addExcludedLayoutDivider] to init the decorator
 */
class SpecificDividerItemDecoration(
    context: Context,
    private val includedLayouts: List<Int> = emptyList(),
    private val excludedLayouts: List<Int> = emptyList(),
) : BaseDividerItemDecoration(context) {

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        parent
            .children
            .forEach { view ->
                val position = parent.getChildAdapterPosition(view)
                // A child without an adapter position gets no divider.
                if (position != -1) {
                    // Without an adapter there are no view types to test, so nothing is drawn.
                    parent.adapter?.let { adapter ->
                        val itemViewType = adapter.getItemViewType(position)

                        // Include
                        if (includedLayouts.isNotEmpty() && includedLayouts.contains(itemViewType)) {
                            // With both lists set, included types always get a bar and the rest go
                            // to the exclusion check. With both lists empty, nothing is drawn.
                            drawDivider(canvas, view)
                            // Exclude
                        } else if (excludedLayouts.isNotEmpty() && !excludedLayouts.contains(itemViewType)) {
                            drawDivider(canvas, view)
                        }
                    }
                }
            }
    }
}
