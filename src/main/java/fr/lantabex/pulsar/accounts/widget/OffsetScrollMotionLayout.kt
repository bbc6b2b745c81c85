/*
 * Hands a nested scroll to the MotionLayout transition only at certain list positions.
 * onNestedPreScroll finds the RecyclerView, either the target itself or the first RecyclerView
 * child of a SwipeRefreshLayout target. shouldInterceptScroll then checks dy against the
 * visibility of items 0 and 1, and any other target always reaches MotionLayout.
 */
package fr.lantabex.pulsar.accounts.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class OffsetScrollMotionLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MotionLayout(context, attrs, defStyleAttr) {

    /**
     * When false, every positive dy reaches MotionLayout; when true, a positive dy does so only
     * while item 1 is not visible.
     */
    var offsetNeeded = false

    private fun RecyclerView.isItemVisibleAt(position: Int): Boolean {
        // A position with no bound view holder counts as not visible.
        val itemView = findViewHolderForAdapterPosition(position)?.itemView
        // The item counts as visible when its top is not above the top of the scrolling container
        return itemView != null && itemView.isShown && IntArray(2).also {
            (parent as? NestedScrollView)?.getLocationOnScreen(it)
                ?: getLocationOnScreen(it)
        }[1].let { top -> IntArray(2).also { itemView.getLocationOnScreen(it) }[1] >= top }
    }

    private fun RecyclerView.shouldInterceptScroll(dy: Int): Boolean {
        val firstOffsetVisible = isItemVisibleAt(if (offsetNeeded) 1 else 0)
        val firstVisible = isItemVisibleAt(0)

        return (dy > 0 && (!firstOffsetVisible || !offsetNeeded))
                || (dy < 0 && firstVisible)
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        (target as? RecyclerView ?: (target as? SwipeRefreshLayout)?.run {
            children.firstOrNull { it is RecyclerView } as? RecyclerView
        })?.let {
            // A skipped call leaves consumed untouched, so this scroll step does not move the
            // transition.
            if (it.shouldInterceptScroll(dy)) super.onNestedPreScroll(target, dx, dy, consumed, type)
        } ?: super.onNestedPreScroll(target, dx, dy, consumed, type)
    }
}
