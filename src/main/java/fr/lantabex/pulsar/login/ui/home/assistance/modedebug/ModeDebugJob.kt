/*
 * Lets ModeDebugManager schedule and cancel a delayed job without depending on how that job runs.
 */
package fr.lantabex.pulsar.login.ui.home.assistance.modedebug

import java.util.concurrent.TimeUnit

interface ModeDebugJob {

    fun schedule(delay: Long, timeUnit: TimeUnit)

    fun cancel()

}
