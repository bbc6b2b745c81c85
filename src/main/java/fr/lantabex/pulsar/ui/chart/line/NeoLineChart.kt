/*
 * Stacks a LineChart above an XLabel row in a vertical LinearLayout. configure must supply the
 * selection callback, the Y formatter and the X formatter. It also sets the label-count provider.
 * setData passes the points to the chart and their x values to the label row. In the layout editor
 * the view shows five sample points with both positive and negative y.
 */
package fr.lantabex.pulsar.ui.chart.line

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import fr.lantabex.pulsar.ui.chart.XLabel

class NeoLineChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * A height of 0 with weight 1 makes the chart fill the height left above the label row.
     */
    private val lineChart = LineChart(context).apply {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f)
    }.also {
        addView(it)
    }

    private val xLabel = XLabel(context).apply {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }.also {
        addView(it)
    }

    init {
        orientation = VERTICAL
        if (isInEditMode) {
            showPreviewData()
        }
    }

    private fun showPreviewData() {
        setData(listOf(
            LineData(0, 1),
            LineData(1, 5),
            LineData(2, -3),
            LineData(3, 4),
            LineData(4, -1)
        ))
    }

    /**
     * The callback and Y formatter go to the chart, while the label count and X formatter go to
     * the label row; here the count does not follow the data size.
     */
    fun configure(
        onPointSelected: LineData.() -> Unit,
        formatYLabel: Float.() -> String,
        xLabelCount: () -> Int,
        formatXLabel: Float.() -> String
    ) {
        lineChart.apply {
            this.onPointSelected = onPointSelected
            this.formatYLabel = formatYLabel
        }
        xLabel.apply {
            this.xLabelCount = xLabelCount
            this.formatXLabel = formatXLabel
        }
    }

    fun setData(data: List<LineData>) {
        lineChart.setData(data)
        // The labels use each point's positionX, in the same order the chart draws the points.
        xLabel.setLabels(data.map { it.positionX })
    }
}
