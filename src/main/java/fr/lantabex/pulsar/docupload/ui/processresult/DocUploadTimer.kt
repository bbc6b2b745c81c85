/*
 * Measures named durations in milliseconds, storing one immutable Timer record per key in a
 * concurrent map. start stores a fresh record and replaces any earlier one under that key. stop
 * adds the time since start to the accumulated duration and marks the record STOPPED, and duration
 * reports a value only after that. The nested actions pause, resume or remove the record in their
 * owner's map and return whether they changed it.
 */
package fr.lantabex.pulsar.docupload.ui.processresult

import java.util.concurrent.ConcurrentHashMap

internal class DocUploadTimer {

    private val timers = ConcurrentHashMap<String, Timer>()

    fun clear(vararg key: String) {
        key.forEach { timers.remove(it) }
    }

    /**
     * Returns null for an unknown key, and for a timer that is still running or paused.
     */
    fun duration(key: String): Long? = withTimer(key) {
        if (it.status == Status.STOPPED) {
            it.duration
        } else {
            null
        }
    }

    fun start(key: String) {
        timers[key] = Timer()
    }

    fun stop(key: String): Long? = withTimer(key) {
        val stopped = it.copy(duration = it.elapsedOf(), status = Status.STOPPED)
        timers[key] = stopped
        stopped.duration
    }

    private fun Timer.elapsedOf(): Long {
        // Elapsed time is the current run plus earlier runs: started at 1000 and paused at 1500
        // stores 500; resumed at 3000 resets start, so stopping at 3200 gives 200 + 500 = 700.
        return System.currentTimeMillis() - start + (duration ?: 0L)
    }

    /**
     * Pauses the timer stored under [key] unless it is already paused or stopped.
     */
    private class PauseTimerAction(
        private val key: String,
        private val owner: DocUploadTimer,
    ) : (Timer) -> Boolean {

        override fun invoke(timer: Timer): Boolean {
            if (timer.status == Status.STOPPED || timer.status == Status.PAUSED) {
                return false
            }
            // The elapsed time goes into duration, and start is left unchanged until resume
            // replaces it.
            owner.timers[key] = timer.copy(duration = with(owner) { timer.elapsedOf() }, status = Status.PAUSED)
            return true
        }
    }

    /**
     * Resumes the timer stored under [key] if it is paused.
     */
    private class ResumeTimerAction(
        private val key: String,
        private val owner: DocUploadTimer,
    ) : (Timer) -> Boolean {

        override fun invoke(timer: Timer): Boolean {
            return if (timer.status == Status.PAUSED) {
                // Resetting start leaves the paused interval out of the count, while the duration
                // from before the pause is kept.
                owner.timers[key] = timer.copy(start = System.currentTimeMillis(), status = Status.RESUMED)
                true
            } else {
                false
            }
        }
    }

    /**
     * Removes the timer stored under [key].
     */
    private class ClearTimerAction(
        private val key: String,
        private val owner: DocUploadTimer,
    ) : (Timer) -> Boolean {

        override fun invoke(timer: Timer): Boolean {
            return owner.timers.remove(key) != null
        }
    }

    private fun withTimer(key: String, block: (Timer) -> Long?): Long? {
        // An unknown key returns null without calling block.
        val timer = timers[key] ?: return null
        return block(timer)
    }

    private enum class Status {
        STARTED,
        PAUSED,
        RESUMED,
        STOPPED
    }

    private data class Timer(
        val start: Long = System.currentTimeMillis(),
        val duration: Long? = null,
        val status: Status = Status.STARTED,
    )
}
