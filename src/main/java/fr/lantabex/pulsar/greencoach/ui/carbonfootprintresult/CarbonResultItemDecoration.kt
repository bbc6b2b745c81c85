/*
 * Adds a bottom gap under each result row, sized by which row types follow one another.
 */
package fr.lantabex.pulsar.greencoach.ui.carbonfootprintresult

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import fr.lantabex.pulsar.greencoach.R

class CarbonResultItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter
        val position = parent.getChildAdapterPosition(view)
        // With no adapter attached, no offset is set.
        if (adapter != null) {
            val currentViewType = adapter.getItemViewType(position)
            // R.dimen.a applies when a u row precedes a z row or a z row precedes an m row; all
            // other rows, including the last, get R.dimen.c. For types u, z, m: rows 0 and 1 get
            // a, row 2 gets c. The last-row check also keeps position + 1 in range.
            val outSpace =
                if (position != adapter.itemCount - 1 &&
                    ((currentViewType == R.layout.u && adapter.getItemViewType(position + 1) == R.layout.z) ||
                        (currentViewType == R.layout.z && adapter.getItemViewType(position + 1) == R.layout.m))
                ) {
                    R.dimen.a
                } else {
                    R.dimen.c
                }
            outRect.set(
                0,
                0,
                0,
                view.resources.getDimensionPixelOffset(outSpace)
            )
        }
    }
}
