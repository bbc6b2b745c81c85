/*
 * Tilt in degrees plus gradient colors and their stop positions.
 */
package fr.lantabex.pulsar.ui.widget.shimmer

class ShimmeringParameters(val tilt: Float,
                           val colors: IntArray,
                           val positions: FloatArray)
