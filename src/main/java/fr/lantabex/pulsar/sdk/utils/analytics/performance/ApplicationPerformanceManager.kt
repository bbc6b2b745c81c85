/*
 * Public contract for performance and log reporting: configuration, exception and message logging,
 * activation, session frames, named timers, a loggability check by priority, and a status text.
 */
package fr.lantabex.pulsar.sdk.utils.analytics.performance

import fr.lantabex.pulsar.sdk.ui.SessionFrameName

interface ApplicationPerformanceManager {
    fun configure(enableChecked: Boolean, logEnabled: Boolean)

    fun logException(
        tag: String?,
        throwable: Throwable,
        message: String,
        priority: Int,
    )

    fun logMessage(
        modeDebug: Boolean,
        tag: String?,
        message: String,
        priority: Int,
    )

    fun setActive(active: Boolean)

    fun setSessionFrame(sessionFrame: SessionFrameName)

    fun startTimer(timerKey: TimerKey)

    fun stopTimer(timerKey: TimerKey)

    fun isLoggable(priority: Int): Boolean

    val status: String
}
