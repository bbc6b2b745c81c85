/*
 * Holds the chart's slices, which are empty by default.
 */
package fr.lantabex.pulsar.ui.chart.pie

data class PieChartData(val slices: List<Slice> = emptyList()) {

    fun copyWith(slices: List<Slice>) = PieChartData(slices)

}
