/*
 * Paints a translucent black layer over the whole view, then passes the same canvas and paint to
 * an optional highlighter, which draws after that layer. Assigning a new highlighter redraws the
 * view at once.
 */
package fr.lantabex.pulsar.sdk.ui.promotionalinterstitial

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import fr.lantabex.pulsar.sdk.ui.utils.highlighters.OverlayHighlighter

class TutorialOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val paint: Paint = Paint().apply {
        color = Color.BLACK
        alpha = 184
        isAntiAlias = true
    }

    init {
        setLayerType(LAYER_TYPE_HARDWARE, null)
        // A ViewGroup skips onDraw by default, so without this the dimming layer would never be
        // painted.
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        highlighter?.drawOverlay(canvas, paint)
    }

    var highlighter: OverlayHighlighter? = null
        set(value) {
            field = value
            invalidate()
        }
}
