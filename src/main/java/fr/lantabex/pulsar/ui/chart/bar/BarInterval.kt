package fr.lantabex.pulsar.ui.chart.bar

/**
 * Horizontal pixel range, ends included, that selects a bar when touched.
 */
internal data class BarInterval(val start: Int, val end: Int)
