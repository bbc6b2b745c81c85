/*
 * Maps 0, 90, 180 or 270 degrees to 0–3 quarter turns; any other value gives 1.
 */
package fr.lantabex.pulsar.hms.mlkit.utils

internal object ImageOrientationUtils {
    fun toQuarterTurns(rotationDegrees: Int): Int = when (rotationDegrees) {
        0, 90, 180, 270 -> rotationDegrees / 90
        else -> 1
    }
}
