package fr.lantabex.pulsar.sdk.utils

import android.annotation.SuppressLint
import android.util.Log
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import timber.log.Timber

/**
 * A Timber tree that filters with the delegate's isLoggable. It passes info-and-above entries to
 * the delegate, with canReportLog false and its own class name for stack filtering. It also echoes
 * warnings and errors to Logcat, and sends assert-level messages through Log.wtf.
 */
open class LoggingTreeProvider(
    val pulsarConfiguration: PulsarConfiguration,
    val delegate: LoggingTreeDelegate
) : Timber.Tree() {

    override fun isLoggable(tag: String?, priority: Int): Boolean {
        return delegate.isLoggable(priority)
    }

    @SuppressLint("LogNotTimber")
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (isLoggable(tag, priority)) {
            if (priority >= Log.INFO) {
                delegate.handleLog(false, priority, t, tag, message, LoggingTreeProvider::class.java.name)
            }

            if (priority == Log.ASSERT) {
                Log.wtf(tag, message)
            } else if (priority >= Log.WARN) {
                Log.println(priority, tag, message)
            }
        }
    }
}
