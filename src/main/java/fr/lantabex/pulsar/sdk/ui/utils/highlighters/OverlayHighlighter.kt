package fr.lantabex.pulsar.sdk.ui.utils.highlighters

import android.graphics.Canvas
import android.graphics.Paint

/**
 * The shown implementations copy the paint passed to drawOverlay rather than modifying it.
 */
interface OverlayHighlighter {
    /**
     * The view to highlight (if any)
     */
    fun getFocusView(): FocusView?

    /**
     * Draw the overlay shape on the canvas
     */
    fun drawOverlay(canvas: Canvas, paint: Paint)

    /**
     * Get the state of the overlay shape
     */
    fun getState(): Int

    /**
     * Set the state of the overlay shape
     */
    fun setState(state: Int)
}
