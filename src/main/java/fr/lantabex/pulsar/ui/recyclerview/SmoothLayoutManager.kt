package fr.lantabex.pulsar.ui.recyclerview

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical LinearLayoutManager whose smooth scroll aligns the target item to the start even when
 * it is already visible.
 */
class SmoothLayoutManager(private val context: Context) : LinearLayoutManager(context) {

    companion object {
        /**
         * Scroll speed is 100 ms per inch. At 480 dpi that is about 0.21 ms per pixel.
         */
        private const val MILLISECONDS_PER_INCH = 100f
    }

    @Suppress("KDocUnresolvedReference")
    /**
     * [RecyclerView.smoothScrollToPosition] will not scroll if the view is already visible which is ok and wanted for list but if we want to focus a particular item
     * Here the code can scroll to a particular item
     * @param position Must be between 0 and itemCount - 1 or it will throw an **IllegalArgumentException** on [startSmoothScroll]
     */
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        // A new scroller is built for every call, so each scroll uses the given position.
        val smoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(context) {

            // Scroll direction for positions that are not laid out comes from the layout manager
            override fun computeScrollVectorForPosition(targetPosition: Int): PointF? = this@SmoothLayoutManager.computeScrollVectorForPosition(targetPosition)

            // Get the speed of scrolling
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float = MILLISECONDS_PER_INCH / displayMetrics.densityDpi

            // Snap the target item to the start of the vertical axis
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START
        }

        // Starting this scroller stops any other smooth scroll still running.
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
