package fr.lantabex.pulsar.ui.chart

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import fr.lantabex.pulsar.ui.R

open class XLabel constructor(context: Context) : LinearLayout(context) {

    var xLabelCount: () -> Int = { 10 }

    var formatXLabel: (Float) -> String = { it.toString() }

    init {
        orientation = HORIZONTAL
    }

    private fun createLabel(label: String): TextView {
        val style = R.style.a
        val textView = TextView(context, null, 0, style).apply {
            layoutParams = LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1F)
            gravity = Gravity.CENTER
            text = label
        }
        return textView
    }

    open fun setLabels(values: List<Float>) {
        removeAllViews()
        if (values.isEmpty()) {
            return
        }
        val minX = values.firstValue()
        // The first value is taken as the minimum and the last as the maximum, with the span kept
        // at least 1.
        val maxX = values.lastValue().coerceAtLeast(minX + 1)
        val count = xLabelCount()
        // With a single label the interval goes unused, since only minX is shown. Example: values
        // [0, 10] with 3 labels give interval 5 and labels 0, 5, 10.
        val interval = if (count == 1) count.toFloat() else ((maxX - minX) / (count - 1))
        for (i in 0 until count) {
            addView(createLabel(formatXLabel(minX + interval * i)))
        }
    }
}
