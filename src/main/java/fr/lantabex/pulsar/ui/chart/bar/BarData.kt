/*
 * Holds one bar point, exposing x and y as positionX and positionY.
 */
package fr.lantabex.pulsar.ui.chart.bar

data class BarData(val x: Float, val y: Float) {

    val positionX: Float
        get() = x

    val positionY: Float
        get() = y

    override fun toString() = "x=$x ; y=$y"
}
