/*
 * Measures an anchor view on screen and turns it into a circular or rectangular highlight. Both
 * conversions read the view's current screen location, so they need a laid-out view, and they
 * subtract the status bar offset only when the vertical coordinate is positive.
 */
package fr.lantabex.pulsar.sdk.ui.utils.highlighters

import android.view.View
import kotlin.math.max

data class FocusView(
    val anchorView: View,
    private val anchorXPosition: AnchorXPosition = AnchorXPosition.CENTER,
    private val anchorYPosition: AnchorYPosition = AnchorYPosition.RELATIVE,
    private val offsetX: Float = 0f,
    private val offsetY: Float = 0f,
    private val radius: Float? = null,
    private val offsetStatusBar: Int = 0
) {
    fun toCircularFocus(): CircularFocus {
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        if (location[1] > 0) {
            location[1] = location[1] - offsetStatusBar
        }

        // Integer division applies: a view 101px wide at x=30 gives a CENTER of 80, not 80.5,
        // before offsetX is added.
        val cx = when (anchorXPosition) {
            AnchorXPosition.LEFT -> location[0].toFloat()
            AnchorXPosition.RIGHT -> (location[0] + anchorView.width).toFloat()
            AnchorXPosition.CENTER -> (location[0] + anchorView.width / 2).toFloat()
        } + offsetX

        val cy = when (anchorYPosition) {
            AnchorYPosition.TOP -> location[1].toFloat()
            AnchorYPosition.BOTTOM -> (location[1] + anchorView.height).toFloat()
            AnchorYPosition.CENTER -> (location[1] + anchorView.height / 2).toFloat()
            // RELATIVE ignores the screen location and the status bar offset, and uses the view's
            // y within its parent plus half its height.
            AnchorYPosition.RELATIVE -> anchorView.y + anchorView.height / 2
        } + offsetY
        // With no radius given, the circle covers the larger half-dimension plus 16px: a 100x40
        // view gives max(50, 20) + 16 = 66.
        val rx = radius ?: max(anchorView.width / 2, anchorView.height / 2) + 16f

        return CircularFocus(cx, cy, rx)
    }

    fun toRectangularFocus(margin: Float): RectangularFocus {
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        if (location[1] > 0) {
            location[1] = location[1] - offsetStatusBar
        }

        // Always anchored at the view's top-left corner, whatever the anchor positions; a null
        // radius gives square corners.
        val x = (location[0] + offsetX)
        val y = (location[1] + offsetY)
        val width = anchorView.width.toFloat()
        val height = anchorView.height.toFloat()
        val radiusPx: Float = radius ?: 0f

        return RectangularFocus(
            x = x,
            y = y,
            width = width,
            height = height,
            margin = margin,
            radius = radiusPx,
        )
    }
}
