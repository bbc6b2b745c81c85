/*
 * Pins the last row of the list as a separate footer view when that row uses the sticky layout.
 * createFooter creates, binds, measures and lays out a detached copy of that last row and stores
 * it in footerView. onBindViewHolder then shows the in-list sticky row only as an invisible spacer
 * with the footer's height. Both methods share footerView, so the spacer's height depends on
 * createFooter having run first. notifyItemChanged rebinds the last row when the footer appears or
 * disappears.
 */
package fr.lantabex.pulsar.login.ui.home.main.quickbalance

import android.view.View
import android.view.ViewGroup
import androidx.core.view.MarginLayoutParamsCompat
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class QuickBalanceStickyAdapter<T> : GenericRecyclerViewAdapter<T>(),
    QuickBalanceStickyFooter {

    var footerView: View? = null
        private set

    /**
     * Returns null when the list is empty or the last row is not sticky.
     */
    override fun createFooter(parent: ViewGroup): View? {
        if (itemCount >= 1) {
            val lastPosition = itemCount - 1
            val viewType = getItemViewType(lastPosition)
            var newFooterView: View? = null

            // The last row is refreshed only when the footer appears or disappears
            val needUpdate = if (isFooterViewType(viewType)) {
                // A fresh holder is created outside the RecyclerView's recycling, so the footer is
                // a view distinct from the in-list spacer.
                onCreateViewHolder(parent, viewType).apply {
                    (items[lastPosition] as ItemAdapter<*>).bindViewHolder(this)
                    measureAndLayout(parent, itemView)
                    newFooterView = itemView
                }
                // The footer was absent and now exists, so needUpdate is true. A sticky row that
                // already had a footer gives false, and only the detached view is replaced.
                footerView == null
            } else {
                footerView != null
            }
            footerView = newFooterView

            if (needUpdate) {
                notifyItemChanged(lastPosition)
            }
        } else {
            footerView = null
        }

        return footerView
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        if (isFooterViewType(getItemViewType(position))) {
            holder.itemView.layoutParams = holder.itemView.layoutParams.apply {
                // Until a footer has been created footerView is null, so the spacer's height
                // becomes 0.
                height = footerView?.height.orZero()
            }

            holder.itemView.visibility = View.INVISIBLE
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    private fun measureAndLayout(parent: ViewGroup, view: View) {
        // The width is forced to the parent's width and the height is left unbounded, so the
        // footer takes the height of its content.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)

        val childWidthSpec = ViewGroup.getChildMeasureSpec(
            widthSpec - (((view.layoutParams as? ViewGroup.MarginLayoutParams)?.let { MarginLayoutParamsCompat.getMarginStart(it) } ?: 0) +
                ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.let { MarginLayoutParamsCompat.getMarginEnd(it) } ?: 0)),
            parent.paddingLeft + (parent.paddingRight),
            view.layoutParams.width
        )
        val childHeightSpec = ViewGroup.getChildMeasureSpec(
            heightSpec - (((view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) +
                ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)),
            parent.paddingTop + (parent.paddingBottom),
            view.layoutParams.height
        )

        view.measure(childWidthSpec, childHeightSpec)
        // The view is laid out at the origin so that its height is known, because onBindViewHolder
        // reads it from footerView.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    /**
     * A row's view type is compared with a layout resource id, so a row counts as sticky exactly
     * when its view type equals that id.
     */
    fun isFooterViewType(viewType: Int) = viewType == R.layout.augmented_quick_balance_sticky_item

}
