/*
 * Stacks a line plot above an x-axis label strip in a vertical layout, with the plot taking all
 * height left over once the label row has wrapped its content. setLinePoints gives the same points
 * to both views, and the strip receives only each point's x position, so its labels follow the
 * plotted points. setChartCallbacks sends point selection and y formatting to the plot, and label
 * count and x formatting to the strip.
 */
package fr.lantabex.pulsar.ui.chart

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import fr.lantabex.pulsar.ui.chart.line.LineData as LinePoint
import fr.lantabex.pulsar.ui.chart.line.LineChart as LineView

class NeoLineChart(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    private val lineView: LineView
    private val axisView: XLabel

    init {
        orientation = VERTICAL
        lineView = LineView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                0,
                1f
            )
        }
        addView(lineView)
        axisView = XLabel(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
        }
        addView(axisView)
        // In the layout editor preview, fixed sample points are drawn so the chart shows something
        // without real data.
        if (isInEditMode) {
            showPreviewData()
        }
    }

    private fun showPreviewData() {
        setLinePoints(listOf(
            LinePoint(0, 1),
            LinePoint(1, 5),
            LinePoint(2, -3),
            LinePoint(3, 4),
            LinePoint(4, -1)
        ))
    }

    fun setChartCallbacks(
        onPointSelected: (LinePoint) -> Unit,
        formatYLabel: (Float) -> String,
        xLabelCount: () -> Int,
        formatXLabel: (Float) -> String
    ) {
        lineView.onPointSelected = onPointSelected
        lineView.formatYLabel = formatYLabel
        axisView.xLabelCount = xLabelCount
        axisView.formatXLabel = formatXLabel
    }

    fun setLinePoints(linePoints: List<LinePoint>) {
        lineView.setData(linePoints)
        // Both views are fed from the same list, so they need to be set together to stay in step.
        axisView.setLabels(linePoints.map { it.positionX })
    }
}
