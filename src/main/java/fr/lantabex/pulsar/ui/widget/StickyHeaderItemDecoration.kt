package fr.lantabex.pulsar.ui.widget

import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws, over the top of the list, the last header found at or above the first visible row, and
 * pushes it up when the next header reaches it.
 */
class StickyHeaderItemDecoration(private val adapter: Adapter) : RecyclerView.ItemDecoration() {

    /**
     * What the list's adapter tells the decoration.
     */
    interface Adapter {
        fun isHeader(itemPosition: Int): Boolean
        fun getHeaderView(parent: RecyclerView, headerPosition: Int): View
        fun hasStickyHeaders(): Boolean
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        if (!adapter.hasStickyHeaders()) return
        val topChild = parent.getChildAt(0) ?: return
        val topPosition = parent.getChildAdapterPosition(topChild)
        if (topPosition == RecyclerView.NO_POSITION) return
        val headerPosition = (topPosition downTo 0).firstOrNull { adapter.isHeader(it) } ?: return

        val header = adapter.getHeaderView(parent, headerPosition)
        measure(parent, header)

        // The next header met below the sticky one pushes it up
        val contactChild = (0 until parent.childCount).map { parent.getChildAt(it) }.firstOrNull { child ->
            child.bottom > header.bottom && child.top <= header.bottom
        }
        val contactPosition = contactChild?.let { parent.getChildAdapterPosition(it) } ?: RecyclerView.NO_POSITION
        val offset = if (contactChild != null && contactPosition != headerPosition &&
            contactPosition != RecyclerView.NO_POSITION && adapter.isHeader(contactPosition)
        ) {
            (contactChild.top - header.height).toFloat()
        } else {
            0f
        }

        canvas.save()
        canvas.translate(0f, offset)
        header.draw(canvas)
        canvas.restore()
    }

    private fun measure(parent: ViewGroup, view: View) {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        val childWidth = ViewGroup.getChildMeasureSpec(
            widthSpec, parent.paddingLeft + parent.paddingRight, view.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT
        )
        val childHeight = ViewGroup.getChildMeasureSpec(
            heightSpec, parent.paddingTop + parent.paddingBottom, view.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
        )
        view.measure(childWidth, childHeight)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }
}
