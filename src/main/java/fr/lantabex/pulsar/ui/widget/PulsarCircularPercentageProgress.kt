package fr.lantabex.pulsar.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import fr.lantabex.pulsar.ui.utils.getThemeColor
import fr.lantabex.pulsar.ui.utils.setSquareBounds

class PulsarCircularPercentageProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PulsarCircularAnimation(context, attrs, defStyleAttr) {

    /**
     * Text size is 50 raw pixels, not scaled by density.
     */
    private val textPaint = Paint().apply {
        textSize = 50f
        textAlign = Paint.Align.CENTER
        color = context.getThemeColor(android.R.attr.colorPrimary)
    }

    /**
     * Read on each draw; setting it does not trigger a redraw by itself.
     */
    internal var percentage: Int = 0

    init {
        // Only the loader gets bounds here; this view never draws the logo.
        loadAnimation?.setSquareBounds(widgetSize)
    }

    /**
     * Text baseline is heightOffset + (widgetSize + 25) / 2, e.g. 92.5 below heightOffset for a 160px widget.
     */
    override fun onDraw(canvas: Canvas) {
        //Draw text
        canvas.drawText(
            "$percentage %",
            widgetSize / 2f,
            heightOffset + (widgetSize + textPaint.textSize / 2f) / 2,
            textPaint
        )

        //Animation
        if (isLoading) {
            // draw animation
            canvas.translate(0f, heightOffset)
            // postInvalidate asks for the next frame while loading or ending; otherwise nothing
            // redraws.
            loadAnimation?.draw(canvas)
            canvas.translate(logoOffset, logoOffset)

            // Next animation frame
            postInvalidate()
        } else if (shouldAnimateEnd) {
            // Force a background color on the view
            canvas.drawColor(context.getThemeColor(android.R.attr.colorBackground))

            // draw end animation
            canvas.translate(0f, heightOffset)
            endAnimation?.draw(canvas)

            // Next animation frame
            postInvalidate()
        }
    }
}
