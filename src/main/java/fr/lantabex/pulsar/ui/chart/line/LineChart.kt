/*
 * Draws a line chart of LineData points and lets a touch select a point. setData stores points in
 * data units and clears any selection. onDraw then maps them into pixel coordinates held in
 * screenPoints, and it shades the area under the line up to the highlighted point. It also draws
 * grid lines with labels at zero and at the min and max, then the line segments and a dot.
 * onTouchEvent chooses the screen point nearest the touch x and reports the data point at the same
 * index. onMeasure rebuilds the gradient fill to the measured height.
 */
package fr.lantabex.pulsar.ui.chart.line

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.text.TextPaint
import android.view.MotionEvent
import android.view.View
import androidx.core.content.res.ResourcesCompat
import fr.lantabex.pulsar.ui.R
import fr.lantabex.pulsar.ui.chart.dpToPx
import fr.lantabex.pulsar.ui.chart.firstValue
import fr.lantabex.pulsar.ui.chart.lastValue
import fr.lantabex.pulsar.ui.utils.getThemeColor
import kotlin.math.abs

internal class LineChart(context: Context) : View(context) {

    private var data: List<LineData> = emptyList()
    /**
     * Holds one pixel-space point per entry of data, in the same order. It is rebuilt on each draw
     * and stays empty after setData until a draw with two or more points, so touches are ignored
     * in that window.
     */
    private var screenPoints: List<LineData> = emptyList()
    /**
     * This stores a pixel-space point from screenPoints, not a data point.
     */
    private var selectedPoint: LineData? = null

    /**
     * The 8dp horizontal padding also sets the x of the labels, the gap above the zero label and
     * the radius of the highlight dot.
     */
    private val horizontalPadding = 8.dpToPx(resources)
    private val verticalPadding = 24.dpToPx(resources)

    private val path = Path()

    private val gradientColors = intArrayOf(context.getThemeColor(R.attr.c), Color.TRANSPARENT)

    /**
     * The alpha of 50 out of 255 still applies on top of the gradient shader that onMeasure sets.
     */
    private val fillPaint = Paint().apply { alpha = 50 }

    private val gridPaint = Paint().apply {
        color = context.getThemeColor(R.attr.a)
    }

    private val linePaint = Paint().apply {
        color = context.getThemeColor(R.attr.c)
        strokeWidth = 2.dpToPx(resources)
    }

    private val labelPaint = TextPaint().apply {
        color = context.getThemeColor(android.R.attr.textColorSecondary)
        textSize = resources.getDimension(R.dimen.d)
        if (!isInEditMode) {
            typeface = ResourcesCompat.getFont(context, R.font.a)
        }
    }

    /**
     * The callback receives the point from data in data units, not the pixel point.
     */
    var onPointSelected: (LineData.() -> Unit)? = null

    /**
     * By default the label is Float.toString, so zero shows as "0.0".
     */
    var formatYLabel: (Float.() -> String) = { toString() }

    override fun onDraw(canvas: Canvas) {
        // A line needs at least two points. With fewer, nothing is drawn and screenPoints stays
        // empty.
        if (data.size < 2) return

        // The x range comes from firstValue and lastValue of the x list, not from minOf and maxOf.
        val minX = data.map { it.positionX }.firstValue()
        // At least one unit of x range keeps the width divisor above zero: if every x is 2, maxX
        // becomes 3.
        val maxX = data.map { it.positionX }.lastValue().coerceAtLeast(minX + 1f)
        // Both bounds are clamped so that zero is always in range. Y values 3 and 5 give minY 0
        // and maxY 5. Values -4 and -2 give minY -4 and maxY 0. All zeros give a range of 0 to 1.
        val minY = data.minOf { it.positionY }.coerceAtMost(0f)
        val maxY =
            data.maxOf { it.positionY }.coerceAtLeast((minY + 1f).coerceAtLeast(0f))

        val height = measuredHeight.toFloat()
        val width = measuredWidth.toFloat()

        val widthFactor = (width - horizontalPadding * 2) / (maxX - minX)
        val heightFactor = (height - verticalPadding * 2) / (maxY - minY)

        // The old selection is found by its index in the previous screenPoints before they are
        // rebuilt, so it follows the same data point after a resize; -1 means no selection.
        val selectedIndex = selectedPoint?.let { screenPoints.indexOf(it) } ?: -1
        screenPoints = data.map {
            LineData(
                (it.positionX - minX) * widthFactor + horizontalPadding,
                height - (it.positionY - minY) * heightFactor - verticalPadding
            )
        }
        // getOrNull(-1) returns null, which clears the selection.
        selectedPoint = screenPoints.getOrNull(selectedIndex)

        // With nothing selected, the last point is highlighted and the fill covers the whole
        // curve.
        val highlightedPoint = selectedPoint ?: screenPoints.last()
        // This is the bottom edge of the plot area, the pixel y of minY.
        val minYPoint = height - verticalPadding

        path.reset()

        // Area under the curve up to the selected point
        val index = screenPoints.indexOf(highlightedPoint)

        // The path starts on the bottom edge under the first point, follows the points up to the
        // highlighted one, drops back to the bottom edge and closes.
        if (index >= 0) {
            for (i in 0..index) {
                if (i == 0) {
                    path.moveTo(screenPoints[i].positionX, minYPoint)
                }
                path.lineTo(screenPoints[i].positionX, screenPoints[i].positionY)
            }
        }
        path.lineTo(highlightedPoint.positionX, minYPoint)
        path.lineTo(screenPoints.first().positionX, minYPoint)
        path.close()

        canvas.drawPath(path, fillPaint)

        // Gives the pixel y of value zero. With height 200, padding 24 and y from -4 to 0,
        // heightFactor is 38 and zeroYPoint is -152 + 176 = 24, the top of the plot area.
        val zeroYPoint = minY.coerceAtMost(0f) * heightFactor + height - verticalPadding
        val maxYPoint = height - (maxY - minY) * heightFactor - verticalPadding

        canvas.drawLine(0f, zeroYPoint, width, zeroYPoint, gridPaint)
        // The min and max lines are drawn only when they differ from the zero line.
        if (minY < 0) canvas.drawLine(0f, minYPoint, width, minYPoint, gridPaint)
        if (maxY > 0) canvas.drawLine(0f, maxYPoint, width, maxYPoint, gridPaint)

        // The zero label sits half the horizontal padding (4dp) above the zero line.
        canvas.drawText(
            0f.formatYLabel(),
            horizontalPadding,
            zeroYPoint - horizontalPadding / 2,
            labelPaint
        )
        if (minY < 0) {
            canvas.drawText(
                minY.formatYLabel(),
                horizontalPadding,
                minYPoint + verticalPadding / 2,
                labelPaint
            )
        }
        if (maxY > 0) {
            canvas.drawText(
                maxY.formatYLabel(),
                horizontalPadding,
                maxYPoint - verticalPadding / 4,
                labelPaint
            )
        }


        var prevScreenPoint = screenPoints[0]
        // Walks data only for its indices; each segment joins screenPoints[i-1] to
        // screenPoints[i], and both lists have the same size.
        data.forEachIndexed { i, _ ->
            if (i > 0) {
                val screenPoint = screenPoints[i]
                canvas.drawLine(
                    prevScreenPoint.positionX,
                    prevScreenPoint.positionY,
                    screenPoint.positionX,
                    screenPoint.positionY,
                    linePaint
                )
                prevScreenPoint = screenPoint
            }
        }
        // The dot uses the 8dp padding as its radius and the line paint's default fill style.
        canvas.drawCircle(
            highlightedPoint.positionX,
            highlightedPoint.positionY,
            horizontalPadding,
            linePaint
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The gradient runs top to bottom over the full measured height and is rebuilt on every
        // measure.
        fillPaint.shader = LinearGradient(
            0f,
            0f,
            0f,
            measuredHeight.toFloat(),
            gradientColors,
            null,
            Shader.TileMode.CLAMP
        )
    }

    /**
     * Every event type, including down, move and up, reselects the point, so a drag follows the
     * finger. Returning true keeps the rest of the gesture coming to this view.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (screenPoints.isNotEmpty()) {
            selectedPoint = screenPoints.findNearestPoint(event.x)
            // The selected pixel point's index in screenPoints picks the matching data point
            // passed to the callback.
            onPointSelected?.invoke(data[screenPoints.indexOf(selectedPoint)])
            postInvalidate()
        }
        return true
    }

    /**
     * Only x distance counts. With points at x 10, 50 and 90, a touch at 60 selects the point at
     * 50. On a tie, or when two points share an x, the first point in the list wins.
     */
    private fun List<LineData>.findNearestPoint(x: Float): LineData =
        map { it.positionX }.minByOrNull { abs(x - it) }.let { nearest ->
            find { it.positionX == nearest } ?: last()
        }

    /**
     * Clearing screenPoints makes touches do nothing until the next draw computes the new
     * positions.
     */
    fun setData(data: List<LineData>) {
        selectedPoint = null
        screenPoints = emptyList()
        this.data = data
        postInvalidate()
    }
}
