/*
 * Erases a rounded rectangle out of an overlay canvas around the focused anchor view, widening it
 * and stretching it vertically as an integer state grows. setState only stores the value and
 * drawOverlay reads it at each draw, so an animation sets the state and then redraws.
 */
package fr.lantabex.pulsar.sdk.ui.utils.highlighters

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import fr.lantabex.pulsar.ui.utils.dpToPx

class ViewHighlighter(private val focusView: FocusView?) : OverlayHighlighter {

    private var state: Int = 0

    override fun getFocusView(): FocusView? = focusView

    override fun getState(): Int = state

    override fun setState(state: Int) {
        this.state = state
    }

    private val bounds = RectF()

    override fun drawOverlay(canvas: Canvas, paint: Paint) {
        drawOverlayOn(canvas, paint)
    }

    private fun drawOverlayOn(canvas: Canvas, paint: Paint) = with(canvas) {
        // Integer maths: state 8 gives shadowSize 2 and deltaY 80, so the hole gains 2 px on each
        // side and 80 px above and below.
        val shadowSize = state / 4
        val deltaY = state * 10

        val shadowPaint = Paint(paint).apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            isAntiAlias = true
        }

        // Without a focus view nothing is erased.
        focusView?.let { view ->
            val focus = view.toCircularFocus()
            val margin = view.anchorView.dpToPx(8)

            bounds.set(
                margin - shadowSize.toFloat(),
                focus.centerY.toFloat() - view.anchorView.height / 2 - deltaY,
                (view.anchorView.width - margin + shadowSize).toFloat(),
                focus.centerY.toFloat() + view.anchorView.height / 2 + deltaY
            )

            val round = view.anchorView.dpToPx(4).toFloat()
            drawRoundRect(bounds, round, round, shadowPaint)
        }
        Unit
    }
}
