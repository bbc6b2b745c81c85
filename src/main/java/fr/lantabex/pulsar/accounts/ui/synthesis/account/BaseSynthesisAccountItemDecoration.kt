/*
 * Computes RecyclerView item offsets for the account synthesis list. Left and right spacing come
 * from getItemSpacing with the item's grouped status, and top spacing comes from the position and
 * view type. Bottom spacing is left to subclasses through getBottomSpacing. Each value is a
 * dimension resource id that is turned into a pixel offset with the view's context.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.account

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.ui.synthesis.model.AccountSynthesisRow
import fr.lantabex.pulsar.accountssdk.ui.synthesis.GroupableItemDecoration
import fr.lantabex.pulsar.accountssdk.ui.synthesis.GroupableRecyclerViewAdapter
import fr.lantabex.pulsar.ui.utils.dimensionPixelOffset

internal abstract class BaseSynthesisAccountItemDecoration(
    context: Context
) : GroupableItemDecoration<AccountSynthesisRow>(context) {

    /**
     * Returns a dimension resource id, not pixels; getItemOffsets converts it with
     * dimensionPixelOffset.
     */
    abstract fun getBottomSpacing(position: Int, viewType: Int, adapter: GroupableRecyclerViewAdapter<*>): Int

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Views without a groupable adapter or without an adapter position keep the offsets
        // already in outRect.
        val adapter = parent.adapter as? GroupableRecyclerViewAdapter<*> ?: return

        val itemPosition = parent.getChildAdapterPosition(view)
        if (itemPosition == RecyclerView.NO_POSITION) {
            return
        }

        val viewType = adapter.getItemViewType(itemPosition)
        val horizontalSpacing = view.context.dimensionPixelOffset(getItemSpacing(adapter.isGroupedAt(itemPosition)))
        val topSpacing = view.context.dimensionPixelOffset(getTopSpacing(itemPosition, viewType))
        val bottomSpacing = view.context.dimensionPixelOffset(getBottomSpacing(itemPosition, viewType, adapter))
        outRect.set(horizontalSpacing, topSpacing, horizontalSpacing, bottomSpacing)
    }

    private fun getTopSpacing(position: Int, viewType: Int): Int {
        // The first item picks its top spacing by view type. Later items use R.dimen.h, except the
        // R.layout.q type.
        return if (position == 0) {
            when (viewType) {
                R.layout.k -> R.dimen.h
                R.layout.N0 -> R.dimen.j
                else -> R.dimen.f
            }
        } else {
            when (viewType) {
                R.layout.q -> R.dimen.j
                else -> R.dimen.h
            }
        }
    }
}
