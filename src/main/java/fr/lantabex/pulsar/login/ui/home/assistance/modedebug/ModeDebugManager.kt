/*
 * Switches debug mode on or off by keeping a stored preference flag and the performance manager's
 * active state in step. Enabling also schedules a job that switches the mode off again after 48
 * hours.
 */
package fr.lantabex.pulsar.login.ui.home.assistance.modedebug

import androidx.compose.runtime.internal.StabilityInferred
import fr.lantabex.pulsar.sdk.ui.controller.AndroidUserPreferencesWrapper
import fr.lantabex.pulsar.sdk.utils.analytics.performance.ApplicationPerformanceManager
import java.util.concurrent.TimeUnit

@StabilityInferred(parameters = 8)
class ModeDebugManager(
    private val performanceManager: ApplicationPerformanceManager,
    private val sharedPref: AndroidUserPreferencesWrapper,
    private val job: ModeDebugJob
) {

    fun enable() {
        sharedPref.putBoolean(IS_MODE_DEBUG, true)
        performanceManager.setActive(true)
        job.schedule(48, TimeUnit.HOURS)
    }

    /**
     * ModeDebugWorker calls this with the default false. Pass true when disabling early, so the
     * pending job is dropped and does not fire later.
     */
    fun disable(mustCancel: Boolean = false) {
        if (mustCancel) {
            job.cancel()
        }
        sharedPref.putBoolean(IS_MODE_DEBUG, false)
        performanceManager.setActive(false)
    }

    companion object {
        private const val IS_MODE_DEBUG = "IS_MODE_DEBUG"
    }
}
