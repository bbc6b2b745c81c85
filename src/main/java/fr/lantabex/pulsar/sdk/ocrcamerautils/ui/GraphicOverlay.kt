package fr.lantabex.pulsar.sdk.ocrcamerautils.ui

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import fr.lantabex.pulsar.sdk.platform.TextDetection

/**
 * A view which renders a series of custom graphics to be overlaid on top of an associated preview
 * (i.e., the camera preview). The creator can add graphics objects and clear them, triggering
 * the appropriate drawing and invalidation within the view.
 */
class GraphicOverlay<T : GraphicOverlay.Graphic>(context: Context, attrs: AttributeSet) :
    View(context, attrs) {
    private var imageWidth = 0
    private var imageHeight = 0

    // The factor of overlay View size to image size. Anything in the image coordinates need to be
    // scaled by this amount to fit in the overlay View.
    private var scaleX = 1.0f
    private var scaleY = 1.0f

    /**
     * A set, so adding an equal graphic twice draws it once, in no fixed order.
     */
    private val graphics = HashSet<Graphic>()

    /**
     * Base class for a custom graphics object to be rendered within the graphic overlay. Subclass
     * this and implement the [Graphic.draw] method to define the
     * graphics element. Add instances to the overlay using [GraphicOverlay.add].
     */
    abstract class Graphic {
        /**
         * Draw the graphic on the supplied canvas.
         *
         * @param canvas drawing canvas
         */
        abstract fun draw(canvas: Canvas)

        //TODO add override of this function
        companion object {
            fun create(
                overlay: GraphicOverlay<*>,
                textBlockDetection: TextDetection?
            ): Graphic? {
                return null
            }
        }
    }

    /**
     * Adds a graphic to the overlay.
     */
    fun add(graphic: Graphic) {
        // Locking on the view keeps this from racing the iteration in onDraw; postInvalidate works
        // from non-UI threads.
        synchronized(this) { graphics.add(graphic) }
        postInvalidate()
    }

    /**
     * Removes all graphics from the overlay.
     */
    fun clear() {
        synchronized(this) { graphics.clear() }
        postInvalidate()
    }

    /**
     * Draw the detection overlay inside the provided canvas
     *
     * @param canvas the canvas object to use for drawing the objects.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        synchronized(this) {
            // A zero image size would divide by zero, so the previous scales are kept. For
            // example, a 1080 px view over a 540 px image gives 2.0.
            if (imageWidth != 0 && imageHeight != 0) {
                scaleX = width.toFloat() / imageWidth.toFloat()
                scaleY = height.toFloat() / imageHeight.toFloat()
            }
            for (graphic in graphics) {
                graphic.draw(canvas)
            }
        }
    }
}
