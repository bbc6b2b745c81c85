package fr.lantabex.pulsar.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import fr.lantabex.pulsar.ui.utils.setSquareBounds

class PulsarCircularProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PulsarCircularAnimation(context, attrs, defStyleAttr) {

    init {
        // Drawables need bounds before drawing: 36dp for the logo, 80dp for the loader.
        logo?.setSquareBounds(logoSize)
        loadAnimation?.setSquareBounds(widgetSize)
    }

    override fun onDraw(canvas: Canvas) {
        // In editor mode, show a static preview instead of a blank view
        if (isInEditMode) {
            // The editor preview skips heightOffset, so it is drawn at the top.
            loadAnimation?.draw(canvas)
            canvas.translate(logoOffset, logoOffset)
            logo?.draw(canvas)
        } else {
            if (isLoading) {
                // draw animation
                canvas.translate(0f, heightOffset)
                loadAnimation?.draw(canvas)

                // draw logo on top
                canvas.translate(logoOffset, logoOffset)
                // Drawn after the loader so the logo sits on top, 22dp into the circle.
                logo?.draw(canvas)

                // Next animation frame
                postInvalidate()
            } else if (shouldAnimateEnd) {
                // draw end animation
                canvas.translate(0f, heightOffset)
                // Frames keep being requested as long as shouldAnimateEnd stays set.
                endAnimation?.draw(canvas)

                // Next animation frame
                postInvalidate()
            }
        }
    }
}
