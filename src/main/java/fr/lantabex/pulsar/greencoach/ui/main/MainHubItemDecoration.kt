package fr.lantabex.pulsar.greencoach.ui.main

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import fr.lantabex.pulsar.greencoach.R

/**
 * Spaces the main hub rows: every row but the last gets bottom spacing.
 */
class MainHubItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0
        val bottom = if (position in 0 until itemCount - 1) view.resources.getDimensionPixelOffset(R.dimen.c) else 0
        outRect.set(0, 0, 0, bottom)
    }
}
