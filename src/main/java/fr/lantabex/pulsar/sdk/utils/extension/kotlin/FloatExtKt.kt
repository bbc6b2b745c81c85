/*
 * Maps linearly between ranges: 5 in 0..10 mapped onto 0..100 gives 50.
 */
package fr.lantabex.pulsar.sdk.utils.extension.kotlin

@Suppress("NAME_SHADOWING")
fun Float.mapRange(
    fromMin: Float,
    fromMax: Float,
    toMin: Float,
    toMax: Float
): Float {
    val percentage = (this - fromMin) / (fromMax - fromMin)
    return (toMax - toMin) * percentage + toMin
}
