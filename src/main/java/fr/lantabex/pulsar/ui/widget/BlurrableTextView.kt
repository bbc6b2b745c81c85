/*
 * Text view that can hide its text behind a blur. On API 31 and above, a mirrored blur render
 * effect is applied to or removed from the whole view. Below that, a flag makes onDraw skip the
 * text and paint a faint rounded rectangle inside the padding instead.
 */
package fr.lantabex.pulsar.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import fr.lantabex.pulsar.ui.R

/**
 * A [TextView] that can potentially be blurred.
 */
open class BlurrableTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    companion object {

        private const val BLUR_ALPHA = 25
        private const val BLUR_RADIUS = 30f

    }

    private var blurred = false
    private val blurPaint = Paint().apply {
        isAntiAlias = true
    }
    private val cornerRadius = context.resources.getDimension(R.dimen.a)
    /**
     * This is null below API 31, where RenderEffect does not exist, and enableBlur never uses it
     * there.
     */
    private val blurEffect = if (!isBlurUnsupported()) {
        RenderEffect.createBlurEffect(BLUR_RADIUS, BLUR_RADIUS, Shader.TileMode.MIRROR)
    } else null

    private fun isBlurUnsupported(): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S
    }

    /**
     * Enables the blur on the text.
     */
    fun enableBlur() {
        if (isBlurUnsupported()) {
            blurred = true
            invalidate()
        } else {
            setRenderEffect(blurEffect)
        }
    }

    /**
     * Removes the blur from the text.
     */
    fun disableBlur() {
        if (isBlurUnsupported()) {
            blurred = false
            invalidate()
        } else {
            setRenderEffect(null)
        }
    }

    override fun onDraw(canvas: Canvas) {
        // The size check skips drawing before layout. When any condition fails, the text is drawn
        // normally, so the rectangle replaces the text rather than covering it.
        if (isBlurUnsupported() && blurred && width > 0 && height > 0) {
            blurPaint.apply {
                color = textColors.defaultColor
                // An alpha of 25 out of 255 leaves the text color only faintly visible.
                alpha = BLUR_ALPHA
            }
            val left = paddingLeft.toFloat()
            val top = paddingTop.toFloat()
            val right = (width - paddingRight).toFloat()
            val bottom = (height - paddingBottom).toFloat()
            canvas.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, blurPaint)
        } else {
            super.onDraw(canvas)
        }
    }

}
