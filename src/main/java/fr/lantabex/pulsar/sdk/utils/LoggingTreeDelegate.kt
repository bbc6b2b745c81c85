/*
 * Decides which log calls reach the ApplicationPerformanceManager and forwards them. Errors and
 * above go as exceptions; info and warnings go as messages. isLoggable always passes warnings, and
 * passes info when the manager accepts it. An error with no throwable gets a synthesized one, so
 * the report still has a stack trace.
 */
package fr.lantabex.pulsar.sdk.utils

import android.annotation.SuppressLint
import android.util.Log
import fr.lantabex.pulsar.sdk.utils.analytics.performance.ApplicationPerformanceManager
import timber.log.Timber

class LoggingTreeDelegate(private val performanceManager: ApplicationPerformanceManager) {

    // Builds a throwable whose stack trace skips the logging frames
    private fun createFilteredThrowable(message: String, parentName: String?): Throwable {
        val regex = if (parentName != null) {
            "(${LoggingTreeDelegate::class.java.name}|${Timber::class.java.name}|${parentName})".toRegex()
        } else {
            "(${LoggingTreeDelegate::class.java.name}|${Timber::class.java.name})".toRegex()
        }

        val throwable = Throwable(message)
        // Frames from this class, Timber and the named parent class are dropped, so the top frame
        // is the code that logged.
        throwable.stackTrace = throwable.stackTrace
            .filterNot {
                regex.containsMatchIn(it.className)
            }.toTypedArray()
        return throwable
    }

    private fun shouldReportPerformance(priority: Int): Boolean {
        return performanceManager.isLoggable(priority) && priority >= Log.INFO
    }

    fun isLoggable(priority: Int): Boolean {
        return shouldReportPerformance(priority) || priority >= Log.WARN
    }

    @SuppressLint("LogNotTimber")
    fun handleLog(
        canReportLog: Boolean,
        priority: Int,
        exception: Throwable?,
        tag: String?,
        message: String,
        parentName: String?
    ) {
        try {
            if (priority >= Log.ERROR) {
                val ex = exception ?: createFilteredThrowable(message, parentName)
                performanceManager.logException(tag, ex, message, priority)
            } else if (canReportLog || performanceManager.isLoggable(priority)) {
                if (priority >= Log.INFO) {
                    performanceManager.logMessage(canReportLog, tag, message, priority)
                }
            }
        } catch (e: Exception) {
            // A failure while reporting only goes to Logcat and never reaches the code that
            // logged.
            Log.e("LoggingTree", "AppD error", e)
        }
    }

    companion object
}
