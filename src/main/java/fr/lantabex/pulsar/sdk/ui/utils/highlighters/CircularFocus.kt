/*
 * Describes a circular highlight that, when drawn, punches a transparent disc into whatever
 * overlay is already on the canvas; the state integer is only stored and returned.
 */
package fr.lantabex.pulsar.sdk.ui.utils.highlighters

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

data class CircularFocus(
    val centerX: Float,
    val centerY: Float,
    private val radius: Float
) : OverlayHighlighter {

    private var state = 0

    private var focusView: FocusView? = null

    override fun getFocusView(): FocusView? {
        return focusView
    }

    override fun drawOverlay(canvas: Canvas, paint: Paint) {
        // Copying leaves the caller's paint unchanged, and CLEAR erases the pixels inside the
        // circle instead of painting over them.
        val circlePaint = Paint(paint).apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            isAntiAlias = true
        }
        canvas.drawCircle(centerX, centerY, radius, circlePaint)
    }

    override fun getState(): Int {
        return state
    }

    override fun setState(state: Int) {
        this.state = state
    }
}
