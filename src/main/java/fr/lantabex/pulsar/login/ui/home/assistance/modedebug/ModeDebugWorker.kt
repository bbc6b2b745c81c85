/*
 * WorkManager worker that runs when the debug-mode timeout expires and switches the mode off
 * through the manager that Koin injects.
 */
package fr.lantabex.pulsar.login.ui.home.assistance.modedebug

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.work.Worker
import androidx.work.WorkerParameters
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@StabilityInferred(parameters = 0)
class ModeDebugWorker(context: Context, workerParameters: WorkerParameters) : Worker(context, workerParameters),
    KoinComponent {
    private val manager: ModeDebugManager by inject()

    override fun doWork(): Result {
        // No cancel is needed here, because this work is the scheduled job now running.
        manager.disable()
        return Result.success()
    }
}
