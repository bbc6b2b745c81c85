/*
 * Implements ModeDebugJob with WorkManager: schedule queues one unique one-time request that runs
 * ModeDebugWorker after the delay, and cancel removes that same work by its name.
 */
package fr.lantabex.pulsar.login.ui.home.assistance.modedebug

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

@StabilityInferred(parameters = 8)
class ModeDebugJobByWorker(private val workManager: WorkManager) : ModeDebugJob {

    constructor(context: Context) : this(WorkManager.getInstance(context))

    override fun schedule(delay: Long, timeUnit: TimeUnit) {
        val request = OneTimeWorkRequest.Builder(ModeDebugWorker::class.java)
            .setInitialDelay(delay, timeUnit)
            .build()

        // With REPLACE and the fixed KEY, scheduling again drops any pending request and restarts
        // the delay, so at most one is queued.
        workManager.enqueueUniqueWork(KEY, ExistingWorkPolicy.REPLACE, request)
    }

    override fun cancel() {
        workManager.cancelUniqueWork(KEY)
    }

    companion object {
        private const val KEY = "mode_debug_worker"
    }
}
