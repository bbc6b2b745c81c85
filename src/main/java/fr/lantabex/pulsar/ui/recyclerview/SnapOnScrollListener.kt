/*
 * Tells an optional listener when scrolling stops on a different snapped item than last time.
 * findSnapPosition asks the snap helper which view it would snap to and maps that view to an
 * adapter position. The listener keeps the last reported position so repeats are skipped.
 */
package fr.lantabex.pulsar.ui.recyclerview

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

class SnapOnScrollListener(
    private val snapHelper: SnapHelper,
    private val positionChangeListener: OnSnapPositionChangeListener? = null
) : RecyclerView.OnScrollListener() {

    /**
     * Starts at 0, so coming to rest on item 0 first reports nothing.
     */
    private var snapPosition = 0

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // This can be NO_POSITION, which also counts as a change and is passed on.
            val currentSnapPosition = snapHelper.findSnapPosition(recyclerView)

            if (snapPosition != currentSnapPosition) {
                positionChangeListener?.onSnapPositionChanged(currentSnapPosition)
                snapPosition = currentSnapPosition
            }
        }
    }

}

fun SnapHelper.findSnapPosition(recyclerView: RecyclerView): Int {
    val layoutManager = recyclerView.layoutManager ?: return RecyclerView.NO_POSITION
    val snapView = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
    return layoutManager.getPosition(snapView)
}
