/*
 * Keeps a time window of samples, newest at the front and oldest at the back, and judges from that
 * window whether the device is shaking.
 */
package fr.lantabex.pulsar.sdk.utils.discreetmode

import java.util.ArrayDeque

class SampleQueue {

    private val samples = ArrayDeque<Sample>()

    companion object

    fun add(timestamp: Long, accelerating: Boolean) {
        samples.addFirst(
            Sample(
                timestamp,
                accelerating
            )
        )
    }

    fun clear() {
        samples.clear()
    }

    /**
     * The window must span at least 250 ms of nanosecond timestamps, and at least three quarters
     * of its samples must be accelerating; for example, 8 samples need 6.
     */
    fun isShaking(): Boolean =
        !samples.isEmpty() && samples.first.timestamp - samples.last.timestamp >= 250_000_000 && samples.count { it.accelerating } >= samples.count() * 0.75

    fun evictOlderThan(lastTimestamp: Long) {
        val oldestTimestampToKeep = lastTimestamp - 500_000_000

        val iterator = samples.iterator()
        while (iterator.hasNext()) {
            val candidate = iterator.next()
            if (candidate.timestamp < oldestTimestampToKeep) {
                iterator.remove()
            }
        }
    }
}
