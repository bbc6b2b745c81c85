/*
 * Draws single bars, each placed horizontally between the paddings by its x value and rising from
 * a bottom axis by its y value. onDraw takes the x range from the last and first items and the y
 * scale from the first item, then draws the bars, a bottom axis, a top line and two labels
 * produced by formatYLabel.
 */
package fr.lantabex.pulsar.ui.chart.bar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.view.View
import androidx.core.content.res.ResourcesCompat
import fr.lantabex.pulsar.ui.R
import fr.lantabex.pulsar.ui.chart.dpToPx
import fr.lantabex.pulsar.ui.chart.firstValue
import fr.lantabex.pulsar.ui.chart.lastValue
import fr.lantabex.pulsar.ui.utils.getThemeColor

class BarChart(context: Context) : View(context) {
    private var horizontalPadding = 24.dpToPx(resources)
    private var verticalPadding = 24.dpToPx(resources)
    private var barWidth = 32.dpToPx(resources)
    /*  Data  */
    private var barData: List<BarData> = emptyList()
    /*  Painting  */
    private var axisPaint = Paint().apply {
        color = context.getThemeColor(R.attr.a)
    }
    private var labelPaint = TextPaint().apply {
        color = context.getThemeColor(android.R.attr.textColorSecondary)
        textSize = resources.getDimension(R.dimen.d)
        if (!isInEditMode) {
            typeface = ResourcesCompat.getFont(context, R.font.a)
        }
    }
    private var barPaint = Paint().apply {
        color = context.getThemeColor(R.attr.h)
        alpha = 102 // 40%
    }

    /*  Injectable  */
    var formatYLabel: (Float) -> String = { it.toString() }


    override fun onDraw(canvas: Canvas) {
        if (barData.isEmpty()) {
            return
        }
        // minX comes from the last item and maxX from the first, with the span kept at least 1.
        val minX = barData.map { it.positionX }.lastValue()
        val maxX = barData.map { it.positionX }.firstValue().coerceAtLeast(minX + 1)
        // maxY is the first item's positionY, kept at least 1 so yScale stays finite.
        val maxY = barData.map { it.positionY }.firstValue().coerceAtLeast(1f)
        val height = measuredHeight.toFloat()
        val width = measuredWidth.toFloat()
        // Example: width 300, padding 24, minX 0 and maxX 10 give 25.2 px per unit, so x = 4 is
        // centred at 124.8.
        val xScale = (width - 2 * horizontalPadding) / (maxX - minX)
        val yScale = (height - 2 * verticalPadding) / (maxY)
        barData.forEach { (x, y) ->
            val barX = (x - minX) * xScale + horizontalPadding
            canvas.drawRect(
                barX - barWidth / 2, height - y * yScale - verticalPadding,
                barX + barWidth / 2, height - verticalPadding,
                barPaint
            )
        }
        /*  Horizontal lines  */
        val xAxisY = height - verticalPadding
        // This reduces to verticalPadding, so the top line always sits one padding below the top
        // edge.
        val yAxisY = height - yScale * maxY - verticalPadding
        canvas.drawLine(0f, xAxisY, width, xAxisY, axisPaint)
        canvas.drawLine(0f, yAxisY, width, yAxisY, axisPaint)
        /*  Axis values  */
        canvas.drawText(formatYLabel(0f), horizontalPadding, xAxisY + verticalPadding / 2, labelPaint)
        // The max label sits a quarter of the padding above the top line.
        canvas.drawText(formatYLabel(maxY), horizontalPadding, yAxisY - verticalPadding / 4, labelPaint)
    }
}
