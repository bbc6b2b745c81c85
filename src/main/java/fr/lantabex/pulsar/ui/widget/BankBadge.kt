/*
 * Custom view that paints itself as two equal vertical halves: the left half in a primary color
 * and the right half in a secondary color. Both colors default to theme attributes. They can be
 * set as resolved color values or as color resource IDs, and either path triggers a redraw.
 */
package fr.lantabex.pulsar.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import fr.lantabex.pulsar.ui.R
import fr.lantabex.pulsar.ui.utils.getColorCompat
import fr.lantabex.pulsar.ui.utils.getThemeColor

class BankBadge @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {

    private var primaryColor: Int = context.getThemeColor(R.attr.c)
    private var secondaryColor: Int = context.getThemeColor(R.attr.d)
    private val paint = Paint()

    fun setColorsFromResources(primary: Int, secondary: Int) =
            setColors(context.getColorCompat(primary), context.getColorCompat(secondary))

    fun setColors(primary: Int, secondary: Int) {
        primaryColor = primary
        secondaryColor = secondary
        invalidate() // Refresh.
    }

    override fun onDraw(canvas: Canvas) {
        // Left half
        val viewWidth = this.measuredWidth.toFloat()
        val viewHeight = this.measuredHeight.toFloat()
        paint.color = primaryColor
        // Top and bottom are passed as height and then 0. For a 100x40 view this fills x from 0 to
        // 50 across the full height.
        canvas.drawRect(0f, viewHeight, viewWidth / 2f, 0f, paint)
        // Right half
        paint.color = secondaryColor
        canvas.drawRect(viewWidth / 2f, viewHeight, viewWidth, 0f, paint)

    }
}
