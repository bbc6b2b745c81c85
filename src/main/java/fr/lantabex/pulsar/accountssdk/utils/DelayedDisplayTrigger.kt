package fr.lantabex.pulsar.accountssdk.utils

import android.os.Handler
import android.os.Looper
import kotlin.ranges.coerceAtLeast

/**
 * Defers a start action by a short delay, so nothing is triggered when stop is requested first,
 * and keeps a started action running for a minimum duration before the stop action.
 */
class DelayedDisplayTrigger {

    /**
     * Bound to the main looper, so both callbacks run on the main thread.
     */
    private var handler = Handler(Looper.getMainLooper())
    private var onStart: () -> Unit = {}
    private var onStop: () -> Unit = {}

    /**
     * Calls the private onStart below, which records the start time before invoking the stored
     * callback.
     */
    private val startRunnable = Runnable { onStart() }
    private val stopRunnable = Runnable { onStop() }

    private var startTime = -1L

    fun scheduleStart(onStart: () -> Unit) {
        this.onStart = onStart
        handler.postDelayed(startRunnable, CONSUMING_ACTION_START_DELAY_MILLIS)
    }

    fun scheduleStop(forceStop: Boolean = false, onStop: () -> Unit) {
        this.onStop = onStop
        // A start still inside its 100 ms delay is dropped, so its callback never runs.
        handler.removeCallbacks(startRunnable)

        if (startTime != -1L) {
            // Example: started 200 ms ago gives 500 - 200 = 300 ms before stop; after 700 ms it is
            // -200, clamped to 0.
            val actionDuration = CONSUMING_ACTION_MINIMUM_DURATION_MILLIS - (System.currentTimeMillis() - startTime)
            handler.postDelayed(stopRunnable, actionDuration.coerceAtLeast(0))
        } else if (forceStop) {
            // Runs synchronously on the calling thread, with no delay.
            onStop()
        }
    }

    fun cancel() {
        handler.removeCallbacksAndMessages(null)
    }

    private fun onStart() {
        startTime = System.currentTimeMillis()
        onStart.invoke()
    }

    private fun onStop() {
        startTime = -1
        onStop.invoke()
    }

    private companion object {
        const val CONSUMING_ACTION_START_DELAY_MILLIS = 100L
        const val CONSUMING_ACTION_MINIMUM_DURATION_MILLIS = 500L
    }
}
