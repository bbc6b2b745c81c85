/*
 * Lets a horizontal list inside a scrolling parent keep the swipes it can still scroll. The x of
 * the first touch is stored, and each move is compared against it to choose a direction. The
 * parent is then told whether it may intercept, and this listener never claims events itself.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.account.adapter

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

internal class TipOnItemTouchListener : RecyclerView.OnItemTouchListener {

    private var lastTouchX: Float = 0f

    // Keeps the parent from intercepting horizontal swipes while the list can still scroll that way
    override fun onInterceptTouchEvent(recyclerView: RecyclerView, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = event.x
            }
            MotionEvent.ACTION_UP -> {
                lastTouchX = 0f
            }
            MotionEvent.ACTION_MOVE -> {
                // Direction is measured from the down point, not from the previous move. A down at
                // 300 followed by a move to 250 is a left swipe, which needs content to the right,
                // so canScrollHorizontally(1) is checked.
                val isScrollingLeft = event.x < lastTouchX
                val canScroll = if (isScrollingLeft) canScrollRight(recyclerView) else canScrollLeft(recyclerView)
                // Passing false at either end lets the parent take the gesture again.
                recyclerView.parent.requestDisallowInterceptTouchEvent(canScroll)
            }
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit

    private fun canScrollLeft(recyclerView: RecyclerView): Boolean {
        return recyclerView.canScrollHorizontally(-1)
    }

    private fun canScrollRight(recyclerView: RecyclerView): Boolean {
        return recyclerView.canScrollHorizontally(1)
    }

    companion object
}
