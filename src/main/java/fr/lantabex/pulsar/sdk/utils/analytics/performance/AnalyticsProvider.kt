/*
 * Internal contract for one analytics back end: configuration, exception and message logging,
 * identity and device fields, custom-key resets, named timers, session frames and a status text.
 */
package fr.lantabex.pulsar.sdk.utils.analytics.performance

import fr.lantabex.pulsar.sdk.ui.SessionFrameName

/**
 * The logging methods take priority first, unlike ApplicationPerformanceManager.
 */
internal interface AnalyticsProvider {
    fun configure(enableChecked: Boolean, logEnabled: Boolean, isDataEnabled: () -> Boolean)

    fun logException(priority: Int, tag: String?, throwable: Throwable, message: String)
    fun logMessage(modeDebug: Boolean, priority: Int, tag: String?, message: String)

    fun setTerminalId(terminalId: String?)
    fun setUserId(userId: String?)

    fun setDevice(device: String?)
    fun reset()
    fun resetCustomKeys()

    fun startTimer(timerKey: TimerKey)
    fun stopTimer(timerKey: TimerKey)

    fun setSessionFrame(sessionFrame: SessionFrameName)

    val status: String
}
