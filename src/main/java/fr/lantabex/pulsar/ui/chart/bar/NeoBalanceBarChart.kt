/*
 * Stacks a BalanceBarChart above an XLabel row in a vertical LinearLayout and passes the public
 * calls through to those two children. setData sends the same list to both, so each bar has its
 * own label. highlightIndex marks one bar and recolors the labels to match. setFormatters and the
 * color setters only forward their arguments. In the layout editor the view fills itself with
 * three sample entries.
 */
package fr.lantabex.pulsar.ui.chart.bar

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import fr.lantabex.pulsar.ui.R
import fr.lantabex.pulsar.ui.chart.XLabel
import fr.lantabex.pulsar.ui.utils.getThemeColor

class NeoBalanceBarChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * A height of 0 with weight 1 lets the bar chart take all the height the label row leaves
     * free; it is added first, so it sits on top.
     */
    private val barChart = BalanceBarChart(context).apply {
        layoutParams =
            LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f)
    }.also {
        addView(it)
    }

    private val xLabel = XLabel(context).apply {
        layoutParams =
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }.also {
        addView(it)
    }

    init {
        // The property initializers above have already run, so both children are added before this
        // block; the orientation only takes effect at the next layout pass.
        orientation = VERTICAL
        // isInEditMode is true only inside a layout preview, where there is no real data to show.
        if (isInEditMode) {
            showPreviewData()
        }
    }

    private fun showPreviewData() {
        setData(
            listOf(
                BalanceBarData(0, -300, -200),
                BalanceBarData(1, 200, 300),
                BalanceBarData(2, 400, 250)
            )
        )
    }

    fun setOnBarClickListener(listener: (Int) -> Unit) {
        barChart.onBarClickListener = listener
    }

    /**
     * Each child of xLabel is cast to TextView, so every label child must be one. The label at
     * index gets textColorPrimary and the others get R.attr.i; an index outside the children, such
     * as -1, leaves all labels in R.attr.i.
     */
    fun highlightIndex(index: Int) {
        barChart.selectedIndex = index
        for (i in 0 until xLabel.childCount) {
            val textView = xLabel.getChildAt(i) as TextView
            textView.setTextColor(
                context.getThemeColor(if (i == index) android.R.attr.textColorPrimary else R.attr.i)
            )
        }
    }

    /**
     * The Y, max and min formatters go to the bar chart; only the X formatter goes to the label
     * row.
     */
    fun setFormatters(
        formatYLabel: (Float) -> String,
        formatXLabel: (Float) -> String,
        formatMaxLabel: (Float, Context) -> String,
        formatMinLabel: (Float, Context) -> String
    ) {
        barChart.formatYLabel = formatYLabel
        xLabel.formatXLabel = formatXLabel
        barChart.formatMaxLabel = formatMaxLabel
        barChart.formatMinLabel = formatMinLabel
    }

    fun setData(data: List<BalanceBarData>) {
        // The lambda captures this list, so the label count is tied to its size; three entries
        // give a count of 3.
        xLabel.xLabelCount = { data.size }
        barChart.setData(data)
        // The labels are built from each entry's x value in list order, the same order the bars
        // use.
        xLabel.setLabels(data.map { it.x })
    }

    fun setIncomeColor(@ColorInt color: Int) = barChart.setIncomeColor(color)

    fun setOutcomeColor(@ColorInt color: Int) = barChart.setOutcomeColor(color)
}
