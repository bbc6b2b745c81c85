/*
 * Turns accelerometer readings into shake events. Each reading's magnitude is compared against a
 * baseline, and the result goes into a SampleQueue trimmed to the last 500 ms. When the queue
 * reports shaking, it is cleared and the callback given to start is invoked. Without an
 * accelerometer, start returns false and registers nothing.
 */
package fr.lantabex.pulsar.sdk.utils.discreetmode

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

/**
 * Analyzes sensor data to detect shakes.
 */
class ShakeDetector(
    private val sensorManager: SensorManager?
) : SensorEventListener {

    companion object {
        private const val capacity = 10
    }

    private val sampleQueue = SampleQueue()

    private val accelerometer = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

    private val recentMagnitudes = ArrayList<Float>()
    /**
     * Assigned in start before the listener is registered, so sensor callbacks find it set.
     */
    private lateinit var onShakeCallback: () -> Unit

    /** [callback] will be called every time a shake is detected */
    fun start(callback: () -> Unit): Boolean {
        if (accelerometer != null) {
            this.onShakeCallback = callback
            sensorManager?.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL)
            return true
        }

        return false
    }

    fun stop() {
        if (accelerometer != null) {
            sampleQueue.clear()
            sensorManager?.unregisterListener(this, accelerometer)
        }
    }

    private fun hasEnoughSamples() = recentMagnitudes.size >= capacity

    /** Accelerometer sensor callback. */
    override fun onSensorChanged(event: SensorEvent) {
        val isAccelerating = detectShake(event)
        val timestamp = event.timestamp

        sampleQueue.evictOlderThan(timestamp)
        sampleQueue.add(timestamp, isAccelerating)

        if (sampleQueue.isShaking()) {
            // Clearing the queue keeps the same window from firing the callback again on the next
            // reading.
            sampleQueue.clear()
            onShakeCallback()
        }
    }

    /** Detect a [SensorEvent] if corresponds a shake */
    private fun detectShake(event: SensorEvent): Boolean {
        val magnitude = magnitude(event)

        // The first ten readings only fill the baseline and count as not accelerating. The list is
        // never cleared, so the mean stays fixed for this detector's lifetime; at rest near 9.8
        // m/s², a reading must exceed about 20.8 to count.
        return if (hasEnoughSamples()) {
            val mean = recentMagnitudes.sum() / capacity

            magnitude > 11 + mean
        } else {
            recentMagnitudes.add(magnitude)
            false
        }
    }

    /** From [SensorEvent] compute acceleration magnitude */
    private fun magnitude(event: SensorEvent) =
        sqrt(
            event.values[0] * event.values[0] +
                    event.values[1] * event.values[1] +
                    event.values[2] * event.values[2]
        )

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
}
