/*
 * Holds one chart coordinate as floats, with an Int constructor for convenience.
 */
package fr.lantabex.pulsar.compose.ui.chart

data class DataPoint(
    val x: Float, val y: Float
) {

    /**
     * Constructor for Int values
     */
    constructor(x: Int, y: Int) : this(x.toFloat(), y.toFloat())

    override fun toString(): String {
        return "x=$x ; y=$y"
    }
}
