/*
 * Draws bulletCount + 1 dots in a centered row. The segment from the selected dot to the next one
 * is drawn as a pill that fills in the selection color up to fillRatio. Changing the count, index
 * or colors redraws the view. createAnimator returns an animator that sweeps fillRatio from 0 to
 * 1, and the layout height is forced to 8 dp.
 */
package fr.lantabex.pulsar.ui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import fr.lantabex.pulsar.ui.R
import fr.lantabex.pulsar.ui.utils.dpToPixels
import fr.lantabex.pulsar.ui.utils.getColorCompat
import fr.lantabex.pulsar.ui.utils.getThemeColor
import kotlin.math.min

internal class BulletProgressBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    companion object {

        private const val TOTAL_BULLETS_UNITS = 4

    }

    private val bulletPaint = Paint()
    private val selectionPaint = Paint()
    private val bulletRect = RectF()
    /**
     * Share of the selected segment filled in the selection color. It stays 0.5 until an animator
     * from createAnimator updates it.
     */
    private var fillRatio = 1f / 2f

    /**
     * Full bullets count
     */
    var bulletCount: Int = if (isInEditMode) 4 else 0
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Selected bullet index
     */
    var selectedBulletIndex: Int = if (isInEditMode) 1 else 0
        set(value) {
            field = value
            invalidate()
        }

    init {
        bulletPaint.apply {
            color = context.getColorCompat(if (isInEditMode) R.color.a else R.color.j)
            isAntiAlias = true
        }
        selectionPaint.apply {
            color = context.getThemeColor(R.attr.c)
            isAntiAlias = true
        }
    }

    /**
     * Bullets sit at even indices. With bulletCount 4, 4 / 2f is 2, so
     * index 0 maps to -4r and index 8 to 12r.
     */
    private fun bulletXOffset(index: Int, bulletRadius: Float): Float =
            (index - bulletCount / 2f) * TOTAL_BULLETS_UNITS * bulletRadius / 2f

    private fun updateFraction(bar: BulletProgressBar, it: ValueAnimator) {
        bar.fillRatio = it.animatedFraction
        invalidate()
    }

    /**
     * The caller must start the returned animator. Over duration milliseconds, each frame moves
     * fillRatio from 0 to 1.
     */
    fun createAnimator(duration: Long): ValueAnimator {
        return ValueAnimator.ofFloat(0f, 1f).apply {
            this.duration = duration
            addUpdateListener {
                updateFraction(this@BulletProgressBar, it)
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (bulletCount > 0) {
            val iterator = IntRange(0, 2 * bulletCount)
            // The radius fits both height and width, since the dots span 2r(2n + 1) pixels. Width
            // 180 with 4 bullets gives 180 / 18 = 10, unless the height is under 20.
            val bulletRadius = min(height / 2f, width / (2f * (bulletCount * TOTAL_BULLETS_UNITS / 2f + 1f)))
            // Together with bulletXOffset, this centers the row: dot k lands at width/2 + (4k -
            // 2n)r. For 4 bullets that runs from -8r to +8r around the center.
            val startX = width / 2f - bulletRadius * bulletCount
            val midY = height / 2f

            for (i in iterator step 2) {
                canvas.drawCircle(startX + bulletXOffset(i, bulletRadius), midY, bulletRadius, bulletPaint)
            }

            // The pill runs 4r from the selected dot's center to the next dot's center and is
            // first bridged in the bullet color.
            val selectedBulletLeftX = startX + bulletXOffset(selectedBulletIndex * 2, bulletRadius)
            val selectedBulletLength = bulletRadius * TOTAL_BULLETS_UNITS
            bulletRect.set(selectedBulletLeftX, midY - bulletRadius, selectedBulletLeftX + selectedBulletLength, midY + bulletRadius)
            canvas.drawRect(bulletRect, bulletPaint)
            canvas.drawCircle(selectedBulletLeftX, midY, bulletRadius, selectionPaint)
            // The selection part grows from the selected dot by fillRatio and is capped with a
            // circle at its moving end, so the fill has round ends.
            bulletRect.set(selectedBulletLeftX, midY - bulletRadius, selectedBulletLeftX + fillRatio * selectedBulletLength, midY + bulletRadius)
            canvas.drawRect(bulletRect, selectionPaint)
            canvas.drawCircle(selectedBulletLeftX + fillRatio * selectedBulletLength, midY, bulletRadius, selectionPaint)
        }
    }

    fun setBulletColor(@ColorInt color: Int) {
        bulletPaint.color = color
        invalidate()
    }

    fun setSelectionColor(@ColorInt color: Int) {
        selectionPaint.color = color
        invalidate()
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        // Height is forced to 8 dp whatever the layout requests, and null params pass through
        // unchanged.
        params?.height = context.dpToPixels(8)
        super.setLayoutParams(params)
    }
}
