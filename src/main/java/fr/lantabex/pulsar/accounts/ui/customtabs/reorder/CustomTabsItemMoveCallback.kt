/*
 * Handles drag-to-reorder for a RecyclerView, with vertical drags only and swiping turned off.
 * While a row is held, its background takes a theme color. Once it is released, clearView restores
 * the theme's window background color. Each move step passes the adapter positions of the dragged
 * row and its target to onRowMoved, which the caller uses to update both adapter and data.
 */
package fr.lantabex.pulsar.accounts.ui.customtabs.reorder

import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.ui.utils.getThemeColor

class CustomTabsItemMoveCallback(
        private val context: Context,
        private val onRowMoved: (fromPosition: Int, toPosition: Int) -> Unit) :
        ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // Any non-idle state highlights the held row. The view holder may be null here, hence the
        // safe calls. The idle case is left to the superclass.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            viewHolder?.itemView?.setBackgroundColor(context.getThemeColor(R.attr.c))
        } else {
            super.onSelectedChanged(viewHolder, actionState)
        }
    }

    /**
     * Swipe directions are 0 in the constructor, so this has nothing to do, but the abstract class
     * requires it.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Runs after super so that the highlight set in onSelectedChanged is replaced by the
        // window background.
        viewHolder.itemView.setBackgroundColor(context.getThemeColor(android.R.attr.colorBackground))
    }

    override fun onMove(recyclerView: RecyclerView,
                        viewHolder: RecyclerView.ViewHolder,
                        target: RecyclerView.ViewHolder): Boolean {
        // May fire several times in one drag, once per target row crossed, each time with the
        // current positions. Returning true tells ItemTouchHelper the move was applied.
        onRowMoved(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        return true
    }
}
