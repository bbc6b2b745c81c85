/*
 * Holds one line point in private x and y floats, with an Int constructor.
 */
package fr.lantabex.pulsar.ui.chart.line

data class LineData(private val x: Float, private val y: Float) {

    constructor(x: Int, y: Int): this(x.toFloat(), y.toFloat())

    val positionX: Float
        get() = x

    val positionY: Float
        get() = y

    override fun toString() = "x=$x ; y=$y"
}
