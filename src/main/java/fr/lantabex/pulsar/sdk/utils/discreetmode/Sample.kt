/*
 * Holds one reading's timestamp and whether it passed the acceleration threshold.
 */
package fr.lantabex.pulsar.sdk.utils.discreetmode

data class Sample(
    val timestamp: Long,
    val accelerating: Boolean
)
