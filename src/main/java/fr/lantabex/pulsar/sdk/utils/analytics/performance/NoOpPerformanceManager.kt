/*
 * Stands in as an ApplicationPerformanceManager that records nothing. Every method returns without
 * effect, isLoggable always answers false, and status is an empty string. Callers can use it in
 * place of a real manager without null checks.
 */
package fr.lantabex.pulsar.sdk.utils.analytics.performance

import fr.lantabex.pulsar.sdk.ui.SessionFrameName

class NoOpPerformanceManager : ApplicationPerformanceManager {

    override fun setSessionFrame(sessionFrame: SessionFrameName) {
        // No Op
    }

    override fun configure(enableChecked: Boolean, logEnabled: Boolean) {
        // No Op
    }

    override val status: String
        get() = ""

    override fun logException(tag: String?, throwable: Throwable, message: String, priority: Int) {
        // No Op
    }

    override fun logMessage(modeDebug: Boolean, tag: String?, message: String, priority: Int) {
        // No Op
    }

    override fun isLoggable(priority: Int): Boolean = false

    override fun setActive(active: Boolean) {
        // No Op
    }

    override fun startTimer(timerKey: TimerKey) {
        // No Op
    }

    override fun stopTimer(timerKey: TimerKey) {
        // No Op
    }
}
