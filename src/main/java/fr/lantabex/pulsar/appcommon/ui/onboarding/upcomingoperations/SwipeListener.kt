/*
 * Acts as a GestureDetector listener that runs a callback only when a touch goes down inside a
 * given rectangle. The area and the callback start empty and can be replaced at any time through
 * updateTouchArea. Every callback that returns a Boolean returns true.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.upcomingoperations

import android.view.GestureDetector
import android.view.MotionEvent
import fr.lantabex.pulsar.sdk.ui.utils.highlighters.RectangularFocus

class SwipeListener(
    private var touchableArea: RectangularFocus? = null,
    private var touchAction: () -> Unit = {}
) : GestureDetector.OnGestureListener {


    // Both values are replaced together; a null area disables the hit test, so touches are still
    // consumed but trigger nothing.
    fun updateTouchArea(touchableArea: RectangularFocus?, touchAction: () -> Unit) {
        this.touchableArea = touchableArea
        this.touchAction = touchAction
    }

    override fun onDown(event: MotionEvent): Boolean {
        touchableArea?.apply {
            val startX = x
            val endX = x + width
            val startY = y
            val endY = y + height

            // Both ranges include their edges. For example, x = 10 and width = 100 accept an
            // event.x from 10 to 110 inclusive.
            if (event.x in startX..endX && event.y in startY..endY) {
                touchAction()
            }
        }

        // True is returned whether or not the area was hit, so the down event counts as handled
        // even when no action runs.
        return true
    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean =
        true

    override fun onLongPress(e: MotionEvent) {

    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean = true

    override fun onShowPress(e: MotionEvent) {

    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return true
    }
}
