/*
 * Item decoration that draws group outlines over the list's children. It reads each child's
 * grouping from the adapter and hands the child to GroupBorderDrawer.
 */
package fr.lantabex.pulsar.accountssdk.ui.synthesis

import android.content.Context
import android.graphics.Canvas
import androidx.annotation.DimenRes
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import fr.lantabex.pulsar.sdk.R

internal open class GroupableItemDecoration<T : Groupable>(
    context: Context,
) : RecyclerView.ItemDecoration() {

    private val borderDrawer = GroupBorderDrawer(context)

    /**
     * Returns a dimension resource id, not a pixel size.
     */
    @DimenRes
    fun getItemSpacing(isGroupable: Boolean): Int = if (isGroupable) R.dimen.b else R.dimen.c

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)

        // With any other adapter, no borders are drawn.
        val adapter = parent.adapter as? GroupableRecyclerViewAdapter<*> ?: return

        parent.children.forEach { child ->
            val position = parent.getChildAdapterPosition(child)
            // Skips children with no adapter position, such as views being removed.
            if (position == RecyclerView.NO_POSITION) return@forEach

            when (adapter.getGroupingAt(position)) {
                Grouping.TOP -> borderDrawer.drawTopBorder(child, canvas)
                Grouping.BOTTOM -> borderDrawer.drawBottomBorder(child, canvas)
                Grouping.COLLAPSED -> borderDrawer.drawCollapsedBorder(child, canvas)
                Grouping.MIDDLE -> borderDrawer.drawMiddleBorder(child, canvas)
                else -> Unit
            }
        }
    }
}
