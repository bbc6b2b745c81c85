/*
 * Punches a rounded-rectangle hole in an overlay around the focus view's anchor view, so that area
 * shows through. drawOverlay copies the given eraser paint, switches the copy to CLEAR mode and
 * centres a rectangle the size of the anchor view on the focus view's circular-focus centre. The
 * state integer is only stored and returned for the OverlayHighlighter contract.
 */
package fr.lantabex.pulsar.transfer.ui.utils.promotionalinterstitial

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import fr.lantabex.pulsar.sdk.ui.utils.highlighters.FocusView
import fr.lantabex.pulsar.sdk.ui.utils.highlighters.OverlayHighlighter
import fr.lantabex.pulsar.ui.utils.dpToPx

class TransferViewHighlighter(private val focusView: FocusView?) : OverlayHighlighter {

    private var state: Int = 0
    private val bounds: RectF = RectF()

    override fun getFocusView(): FocusView? {
        return focusView
    }

    override fun drawOverlay(canvas: Canvas, eraserPaint: Paint) {
        val paint = Paint(eraserPaint).apply {
            // CLEAR makes every pixel the rectangle covers fully transparent; the mode is set on a
            // copy, so the caller's paint is left unchanged.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            isAntiAlias = true
        }
        getFocusView()?.let { transferView ->
            val circularFocus = transferView.toCircularFocus()
            // width / 2 and height / 2 are integer divisions, so an odd width such as 101 gives a
            // half-width of 50 and a hole only 100 pixels wide.
            bounds.set(
                circularFocus.centerX - transferView.anchorView.width / 2,
                circularFocus.centerY - transferView.anchorView.height / 2,
                circularFocus.centerX + transferView.anchorView.width / 2,
                circularFocus.centerY + transferView.anchorView.height / 2
            )

            // The corner radius is a fixed 4 dp, converted to pixels through the anchor view.
            transferView.anchorView.dpToPx(4).toFloat().let { borderRadius ->
                canvas.drawRoundRect(
                    bounds,
                    borderRadius,
                    borderRadius,
                    paint
                )
            }
        }
    }

    override fun getState(): Int {
        return state
    }

    override fun setState(state: Int) {
        this.state = state
    }
}
