/*
 * Binds one line-chart row: the chart gets the caller's point-selection callback and axis label
 * formatters, then the row's list of data points.
 */
package fr.lantabex.pulsar.coach.ui.tracking.adapter

import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.coach.databinding.CoachTrackingLineChartListItemBinding
import fr.lantabex.pulsar.ui.chart.line.LineData
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class TrackingLineChartAdapter(
        model: TrackingRow.LineChart,
        private val onPointSelected: (LineData) -> Unit,
        private val formatYLabel: (Float) -> String,
        private val xLabelCount: () -> Int,
        private val formatXLabel: (Float) -> String
) : ItemAdapter<TrackingRow.LineChart>(model, R.layout.coach_tracking_line_chart_list_item) {

    override fun BaseViewHolder.bind() {
        val binding = CoachTrackingLineChartListItemBinding.bind(itemView)
        // Runs on every bind, so the chart takes this adapter's callbacks and formatters even if
        // its view was bound before.
        binding.lineChart.configure(onPointSelected, formatYLabel, xLabelCount, formatXLabel)
        binding.lineChart.setData(model.data)
    }
}
