/*
 * Draws a tilted linear-gradient band that sweeps across its bounds. The shader is rebuilt
 * whenever the bounds change. Each setFraction call moves the band and asks for a redraw. Draw
 * then places the shader with a rotation followed by a translation.
 */
package fr.lantabex.pulsar.ui.widget.shimmer

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable

/**
 * Shimmer drawable implementation
 */
class ShimmeringDrawable(private val parameters: ShimmeringParameters) : Drawable() {

    private val paint = Paint().apply {
        isAntiAlias = true
        // SRC_ATOP paints only where pixels beneath already have alpha, so the band follows the
        // underlying content instead of filling the rectangle.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
    }

    private val bounds = Rect()
    private var fraction = 0f
    private val matrix = Matrix()

    private fun lerp(start: Float, end: Float, percent: Float) : Float {
        return start + percent * (end - start)
    }

    private fun updateShader() {
        val w = getBounds().width()
        val h = getBounds().height()
        // At zero size no shader is created, and draw does nothing until non-empty bounds arrive.
        if (w == 0 || h == 0) return
        paint.shader = LinearGradient(
            0f, 0f, w * 0.8f, 0f,
            parameters.colors, parameters.positions, Shader.TileMode.CLAMP
        )
    }

    fun setFraction(fraction: Float) {
        this.fraction = fraction
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        if (paint.shader == null) return
        val tiltTan = Math.tan(Math.toRadians(parameters.tilt.toDouble())).toFloat()
        val translateWidth = bounds.width() + tiltTan * bounds.height()
        // For width 100, height 50 and tilt 5°, tan is about 0.0875, so translateWidth is about
        // 104.4. The band then slides from -104.4 at fraction 0 to about 156.6 at fraction 1.
        val dx = lerp(-translateWidth, translateWidth * 1.5f, fraction)
        matrix.reset()
        matrix.setRotate(parameters.tilt, bounds.width() / 2f, bounds.height() / 2f)
        matrix.postTranslate(dx, 0f)
        paint.shader?.setLocalMatrix(matrix)
        canvas.drawRect(bounds, paint)
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        this.bounds.set(0, 0, bounds.width(), bounds.height())
        updateShader()
    }

}
