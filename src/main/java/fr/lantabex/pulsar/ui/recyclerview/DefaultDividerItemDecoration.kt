/*
 * Draws the base divider under attached children whose index falls in a range. The start of the
 * range is set by dividerStartIndex, and the last child can be trimmed off. When an allowed list
 * is given, the child's view type must also be in it. In a reversed linear layout the two trims
 * swap ends.
 */
package fr.lantabex.pulsar.ui.recyclerview

import android.content.Context
import android.graphics.Canvas
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * To add a divider into a recyclerView
 * See [addDivider] to init the decorator
 */
class DefaultDividerItemDecoration(
    context: Context,
    private val dividerStartIndex: Int = 0,
    private val viewTypeAllowed: List<Int>? = null,
    sideMargin: Float? = null,
    private val showLast: Boolean = true,
) : BaseDividerItemDecoration(context, sideMargin) {

    /**
     * Returns 1 to drop the final child index from the range when showLast is false.
     */
    private fun getLastOffset(): Int {
        return if (showLast) 0 else 1
    }

    private fun isViewTypeAllowed(recyclerView: RecyclerView, view: View): Boolean {
        viewTypeAllowed?.let {
            val position = recyclerView.getChildAdapterPosition(view)

            // A child with no adapter position, such as one being removed, counts as allowed.
            if (position == -1) return true

            val viewType = recyclerView.adapter?.getItemViewType(position)

            return viewType?.let { viewTypeAllowed.contains(viewType) } == true
        } ?: return true
    }

    /**
     * With 5 children and start 2, showLast true: normal gives 2 until 5, so indices 2..4.
     * Reversed gives 0 until 3, so indices 0..2.
     */
    private fun getDividerRange(isReverse: Boolean, itemCount: Int): IntRange {
        return if (isReverse) {
            getLastOffset() until (itemCount - dividerStartIndex)
        } else {
            dividerStartIndex until (itemCount - getLastOffset())
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        // Layout managers that aren't a LinearLayoutManager count as not reversed.
        val isReverse = (parent.layoutManager as? LinearLayoutManager)?.reverseLayout ?: false

        // The index counts attached children, so dividerStartIndex counts from the first child on
        // screen, not from adapter item 0.
        parent
            .children
            .forEachIndexed { index, view ->
                if (isViewTypeAllowed(parent, view) && index in getDividerRange(isReverse, childCount)) {
                    drawDivider(canvas, view)
                }
            }
    }
}
