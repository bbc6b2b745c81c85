package fr.lantabex.pulsar.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import fr.lantabex.pulsar.ui.R
import fr.lantabex.pulsar.ui.utils.getThemeColor

/**
 * Horizontal bar filled with the ongoing amount's share of the threshold. The fill is capped at
 * the full bar; a zero or negative threshold leaves the bar empty.
 */
class ThresholdProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var threshold = 0.0
    private var onGoing = 0.0

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getThemeColor(R.attr.a)
    }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getThemeColor(R.attr.c)
    }
    private val rect = RectF()

    fun setThreshold(threshold: Double) {
        this.threshold = threshold
        invalidate()
    }

    fun setOnGoing(onGoing: Double) {
        this.onGoing = onGoing
        invalidate()
    }

    /** Share of the bar to fill, between 0 and 1 */
    val ratio: Float
        get() = if (threshold > 0) (onGoing / threshold).toFloat().coerceIn(0f, 1f) else 0f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = height / 2f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, trackPaint)
        rect.right = width * ratio
        canvas.drawRoundRect(rect, radius, radius, fillPaint)
    }
}
