/*
 * Describes a rounded-rectangle highlight with an optional margin band and an alpha that drives
 * fades. Instances are immutable, so the animators emit modified copies for the caller to redraw.
 */
package fr.lantabex.pulsar.sdk.ui.utils.highlighters

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF

data class RectangularFocus(
    val x: Float,
    val y: Float,
    val width: Float,
    val height: Float,
    val margin: Float,
    val radius: Float,
    private val alpha: Float = 1F
) : OverlayHighlighter {

    private var state = 0

    private var focusView: FocusView? = null

    override fun getFocusView(): FocusView? {
        return focusView
    }

    override fun drawOverlay(canvas: Canvas, paint: Paint) {
        val alphaTempo = paint.alpha

        val overlayPaint = Paint(paint).apply {
            // SRC replaces pixels instead of blending them, so at alpha 1 the inner rectangle
            // becomes transparent and at alpha 0 it matches the overlay; paint alpha 200 with
            // alpha 0.5 gives 100.
            alpha = ((1 - this@RectangularFocus.alpha) * alphaTempo).toInt()
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
        }
        val paintFocus = Paint(paint).apply {
            // For the margin band, paint alpha 200 gives 100 at alpha 1 and 150 at alpha 0.5.
            alpha = (alphaTempo - (this@RectangularFocus.alpha * alphaTempo / 2)).toInt()
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
        }

        if (margin != 0f) {
            val rectangle = RectF(
                x - margin,
                y - margin,
                x + width + margin,
                y + height + margin
            )
            canvas.drawRoundRect(rectangle, radius, radius, paintFocus)
        }
        // Drawn after the band so it overwrites the band's centre, leaving a ring as wide as
        // margin.
        val rectangle = RectF(x, y, x + width, y + height)
        canvas.drawRoundRect(rectangle, radius, radius, overlayPaint)
    }

    override fun getState(): Int {
        return state
    }

    override fun setState(state: Int) {
        this.state = state
    }

    fun createPulseAnimator(onUpdate: (RectangularFocus) -> Unit): ValueAnimator {
        // Repeats forever with no duration set, so the caller must start and cancel it. Copies
        // start with state 0 and a null focus view, since those properties are not constructor
        // parameters.
        return ValueAnimator.ofFloat(margin, 0f).apply {
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                val newMargin = it.animatedValue as Float
                onUpdate(copy(margin = newMargin))
            }
        }
    }
}
