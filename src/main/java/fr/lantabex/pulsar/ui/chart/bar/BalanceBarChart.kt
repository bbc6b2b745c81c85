/*
 * Draws a chart where each slot holds two bars side by side, income left of the slot centre and
 * outcome right of it, each growing up or down from a shared zero line. setData stores the list
 * and schedules a redraw. onDraw scales every bar against the largest and deepest values in the
 * data, draws the reference, zero, top and optional bottom lines with their labels, then draws the
 * bars and records each slot's horizontal span in barIntervals. onTouchEvent reads those spans on
 * ACTION_DOWN to pick a slot, so taps only hit after at least one draw; selectedIndex picks the
 * stronger paints.
 */
package fr.lantabex.pulsar.ui.chart.bar

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.text.TextPaint
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.res.ResourcesCompat
import fr.lantabex.pulsar.ui.R
import fr.lantabex.pulsar.ui.chart.dpToPx
import fr.lantabex.pulsar.ui.chart.firstValue
import fr.lantabex.pulsar.ui.chart.lastValue
import fr.lantabex.pulsar.ui.utils.getThemeColor
import kotlin.math.abs

class BalanceBarChart(context: Context) : View(context) {
    /*  Dimen  */
    private val cornerRadius = 8.dpToPx(resources)
    /**
     * Horizontal offset of the axis labels from the left edge.
     */
    private val labelStart = 8.dpToPx(resources)
    /**
     * Space kept above the top line and below the bottom of the drawable area; label positions use
     * fractions of it.
     */
    private val verticalPadding = 24.dpToPx(resources)
    /**
     * Space between the income and outcome bars of one slot, split half on each side of the slot
     * centre.
     */
    private val barGap = 8.dpToPx(resources)
    private val barWidth = 32.dpToPx(resources)
    /*  Cached stuffs  */
    private val path = Path()
    /**
     * Radii come in x,y pairs per corner in the order Path.addRoundRect expects; positive bars
     * round only the end away from the zero line.
     */
    private val topCorners = floatArrayOf(
        cornerRadius, cornerRadius, // top-left
        cornerRadius, cornerRadius, // top-right
        0F, 0F, // bottom-right
        0F, 0F // bottom-left
    )
    /**
     * Used for negative bars, which hang below the zero line and round their bottom end.
     */
    private val bottomCorners = floatArrayOf(
        0F, 0F, // top-left
        0F, 0F, // top-right
        cornerRadius, cornerRadius, // bottom-right
        cornerRadius, cornerRadius // bottom-left
    )
    /*  Data  */
    private var barData: List<BalanceBarData> = emptyList()
    /* Intervals for each bar */
    private val barIntervals = ArrayList<BarInterval>()
    /*  Painting  */
    private val axisPaint = Paint().apply {
        color = context.getThemeColor(R.attr.a)
    }
    private val labelPaint = TextPaint().apply {
        color = context.getThemeColor(android.R.attr.textColorSecondary)
        textSize = resources.getDimension(R.dimen.d)
        // The custom font is loaded only outside the layout editor; in edit mode the default
        // typeface stays.
        if (!isInEditMode) {
            typeface = ResourcesCompat.getFont(context, R.font.a)
        }
    }
    private val incomePaint = Paint().apply {
        color = context.getThemeColor(R.attr.g)
        alpha = 102 // 40%
    }
    /**
     * Copies its colour from incomePaint, so it must be declared after it.
     */
    private val incomeSelectedPaint = Paint().apply {
        color = incomePaint.color
        alpha = 178 // 70%
    }
    private val outcomePaint = Paint().apply {
        color = context.getThemeColor(R.attr.b)
        alpha = 102 // 40%
    }
    private val outcomeSelectedPaint = Paint().apply {
        color = outcomePaint.color
        alpha = 178 // 70%
    }
    private val referenceLinePaint = Paint().apply {
        color = context.getThemeColor(R.attr.a)
        strokeWidth = 2F
        // Dashes of 18 px drawn, then 11 px skipped.
        pathEffect = DashPathEffect(floatArrayOf(18F, 11F), 0F)
    }
    /*  Property  */
    /* Index of the selected bar */
    var selectedIndex: Int = 0
        set(value) {
            // An index outside the current data is silently ignored, so with empty data every
            // assignment is dropped.
            if (value in barData.indices) {
                field = value
                postInvalidate()
            }
        }
    /* Click listener on bar */
    var onBarClickListener: ((Int) -> Unit)? = null

    /**
     * Used only for the label on the zero line.
     */
    var formatYLabel: (Float) -> String = { it.toString() }

    /**
     * Receives yMaximum and draws above the top line.
     */
    var formatMaxLabel: (Float, Context) -> String = { _, _ -> "" }

    /**
     * Receives the positive depth of the deepest negative value and is called only when that depth
     * is nonzero.
     */
    var formatMinLabel: (Float, Context) -> String = { _, _ -> "" }

    /**
     * Reuses the one cached path, resetting it first, so drawing a bar allocates nothing.
     */
    private fun drawRoundedRect(canvas: Canvas, x1: Float, y1: Float, x2: Float, y2: Float, radii: FloatArray, paint: Paint) {
        path.reset()
        path.addRoundRect(x1, y1, x2, y2, radii, Path.Direction.CW)
        canvas.drawPath(path, paint)
    }

    /**
     * Gives the same result as positiveValueToY. Example: yMaximum 100, yNegativeMaximum 50,
     * height 300, padding 24, so the drawable height is 252; a value of -50 maps to 150/150*252+24
     * = 276, which is the bottom line.
     */
    private fun negativeValueToY(yValue: Float, yMaximum: Float, yNegativeMaximum: Float): Float {
        return (yValue * -1 + yMaximum) / (yMaximum + yNegativeMaximum) * (height - 2 * verticalPadding) + verticalPadding
    }

    /**
     * With the numbers above, a value of 100 maps to 24 (the top line) and 0 maps to
     * 100/150*252+24 = 192 (the zero line).
     */
    private fun positiveValueToY(yValue: Float, yMaximum: Float, yNegativeMaximum: Float): Float {
        return (yMaximum - yValue) / (yMaximum + yNegativeMaximum) * (height - 2 * verticalPadding) + verticalPadding
    }

    override fun onDraw(canvas: Canvas) {
        if (barData.isEmpty()) {
            return
        }
        // The scale comes from the largest value across all bars, kept at least 1 so yMaximum +
        // yNegativeMaximum is never 0.
        val yMaximum = barData.maxOf { it.y.max() }.coerceAtLeast(1f)
        // The depth below zero comes from the deepest value across all bars and is 0 when no bar
        // has a negative value.
        val yNegativeMaximum = abs(barData.minOf { it.y.minNonPositive() })
        val measuredHeight = measuredHeight.toFloat()
        val measuredWidth = measuredWidth.toFloat()
        // Width of one slot; the view width is split equally between the bars.
        val interval = measuredWidth / barData.size
        /*  Draw reference and zero lines */
        val zeroLinePositiveY = yMaximum / (yMaximum + yNegativeMaximum) * (measuredHeight - 2 * verticalPadding) + verticalPadding
        // Halfway between the top line and the zero line, which is where yMaximum/2 sits;
        // (192-24)/2+24 = 108 in the example.
        val referenceLineY = (zeroLinePositiveY - verticalPadding) / 2 + verticalPadding
        canvas.drawLine(0f, referenceLineY, measuredWidth, referenceLineY, referenceLinePaint)
        canvas.drawLine(0f, zeroLinePositiveY, measuredWidth, zeroLinePositiveY, axisPaint)
        /*  Draw max horizontal line  */
        canvas.drawLine(0f, verticalPadding, measuredWidth, verticalPadding, axisPaint)
        /*  Draw axis values  */
        canvas.drawText(formatYLabel(0f), labelStart, zeroLinePositiveY - verticalPadding / 4 / 2, labelPaint)
        // The max label sits a quarter of the padding above the top line.
        canvas.drawText(formatMaxLabel(yMaximum, context), labelStart, verticalPadding - verticalPadding / 4, labelPaint)
        // The bottom line and min label are drawn only when some value is negative.
        if (yNegativeMaximum != 0f) {
            canvas.drawLine(0f, measuredHeight - verticalPadding, measuredWidth, measuredHeight - verticalPadding, axisPaint)
            canvas.drawText(formatMinLabel(yNegativeMaximum, context), labelStart, measuredHeight - verticalPadding / 4, labelPaint)
        }
        // Spans are rebuilt on every draw so they match the current data and width.
        barIntervals.clear()
        /*  Draw income and outcome bars  */
        barData.forEachIndexed { index, data ->
            val (income, outcome) = data.y
            val incomePaint = if (index == selectedIndex) incomeSelectedPaint else incomePaint
            // Centre of slot index. Example: width 300 and 3 bars give interval 100 and centres
            // 50, 150, 250.
            val slotCenterX = (2 * index + 1) * interval / 2
            // At density 1 (barWidth 32, barGap 8) and centre 50, the income bar runs 14..46 and
            // the outcome bar 54..86.
            val start = slotCenterX - (barWidth + barGap / 2)
            val end = slotCenterX - barGap / 2
            // A negative income is drawn downward from the zero line with rounded bottom corners.
            if (income < 0F) {
                drawRoundedRect(canvas, start, zeroLinePositiveY, end, negativeValueToY(income, yMaximum, yNegativeMaximum), bottomCorners, incomePaint)
            } else {
                drawRoundedRect(canvas, start, positiveValueToY(income, yMaximum, yNegativeMaximum), end, zeroLinePositiveY, topCorners, incomePaint)
            }

            val outcomePaint = if (index == selectedIndex) outcomeSelectedPaint else outcomePaint
            val outcomeEnd = slotCenterX + (barWidth + barGap / 2)
            // The hit span covers both bars and the gap between them, truncated to Int; the
            // example gives 14..86.
            barIntervals.add(BarInterval(start.toInt(), outcomeEnd.toInt()))
            val outcomeStart = slotCenterX + barGap / 2
            if (outcome < 0F) {
                drawRoundedRect(canvas, outcomeStart, zeroLinePositiveY, outcomeEnd, negativeValueToY(outcome, yMaximum, yNegativeMaximum), bottomCorners, outcomePaint)
            } else {
                drawRoundedRect(canvas, outcomeStart, positiveValueToY(outcome, yMaximum, yNegativeMaximum), outcomeEnd, zeroLinePositiveY, topCorners, outcomePaint)
            }
        }
    }

    /**
     * Without a listener, default View handling applies; with one, every event is consumed but
     * only ACTION_DOWN can change the selection.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val onClickListener = onBarClickListener
        if (onClickListener == null) {
            return super.onTouchEvent(event)
        } else {
            val x = event.x.toInt()
            if (event.action == MotionEvent.ACTION_DOWN) {
                // The selectedIndex setter already posts a redraw when the index is in range; the
                // listener is then told the index.
                fun notifyBarClick(index: Int) {
                    if (onBarClickListener != null) {
                        selectedIndex = index
                        onBarClickListener?.invoke(index)
                        postInvalidate()
                    }
                }
                /* Calculates and filters click position onto bar */
                if (barIntervals.size > 0 && x in barIntervals[0].start..barIntervals[0].end) {
                    notifyBarClick(0)
                    return true
                }
                if (barIntervals.size > 1 && x in barIntervals[1].start..barIntervals[1].end) {
                    notifyBarClick(1)
                    return true
                }
                if (barIntervals.size > 2 && x in barIntervals[2].start..barIntervals[2].end) {
                    // No early return is needed here since the method returns true right after.
                    notifyBarClick(2)
                }
            }
            return true
        }
    }

    /**
     * Sets data displayed in the chart.
     *
     * @param data List of [BalanceBarData].
     * @see [BalanceBarData]
     */
    fun setData(data: List<BalanceBarData>) {
        // selectedIndex is left as it is when the data changes.
        barData = data
        postInvalidate()
    }

    /**
     * Paint.setColor replaces alpha with the colour's own, so the 40% and 70% alphas are reapplied
     * after it; nothing is invalidated, so the change shows at the next draw.
     */
    fun setIncomeColor(@ColorInt color: Int) {
        incomePaint.color = color
        incomePaint.alpha = 102 // 40%
        incomeSelectedPaint.color = color
        incomeSelectedPaint.alpha = 178 // 70%
    }

    /**
     * Same as setIncomeColor for the outcome paints.
     */
    fun setOutcomeColor(@ColorInt color: Int) {
        outcomePaint.color = color
        outcomePaint.alpha = 102 // 40%
        outcomeSelectedPaint.color = color
        outcomeSelectedPaint.alpha = 178 // 70%
    }

    companion object
}
