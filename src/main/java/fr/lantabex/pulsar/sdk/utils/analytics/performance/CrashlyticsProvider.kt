/*
 * Sends logs and exceptions to Firebase Crashlytics behind the AnalyticsProvider contract. When
 * Crashlytics cannot be obtained, the client is null and every call into it is skipped through
 * safe calls. Each custom key it sets is recorded in customKeys, so resetCustomKeys can later
 * blank exactly those keys. Timers, device, session frame, configure and reset do nothing here.
 */
package fr.lantabex.pulsar.sdk.utils.analytics.performance

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.general.GeneralFeatures
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.SessionFrameName
import java.util.concurrent.CopyOnWriteArrayList
import timber.log.Timber

internal class CrashlyticsProvider(
    private val crashlytics: FirebaseCrashlytics?,
    private val configuration: PulsarConfiguration,
) : AnalyticsProvider {

    // region Required Initialization
    private val customKeys = CopyOnWriteArrayList<String>()

    /**
     * If getInstance throws, the error goes to Timber and the provider runs with a null client.
     */
    @Suppress("unused")
    constructor(configuration: PulsarConfiguration) : this(
        try {
            FirebaseCrashlytics.getInstance()
        } catch (exception: Exception) {
            Timber.e(exception)
            null
        },
        configuration,
    )

    /**
     * Maps an android.util.Log priority to the label in the log line; any other value, for example
     * 42, falls back to "debug".
     */
    private fun toLevelName(priority: Int): String = when (priority) {
        Log.ASSERT -> "asset"
        Log.ERROR -> "error"
        Log.WARN -> "warning"
        Log.INFO -> "info"
        Log.DEBUG -> "debug"
        Log.VERBOSE -> "verbose"
        else -> "debug"
    }

    /**
     * Sets the tag key first, so it applies to both branches. With a throwable, the level and
     * message keys are set before recordException, so they are attached to that report. The
     * breadcrumb then uses the throwable's own message, not the message argument. Without a
     * throwable, it logs "[level] message": WARN with "x" gives "[warning] x". Any exception from
     * the SDK is caught and sent to Timber.
     */
    private fun logToCrashlytics(
        @Suppress("SameParameterValue") priority: Int,
        tag: String?,
        message: String,
        throwable: Throwable?,
    ) {
        try {
            crashlytics?.apply {
                tag?.let { setCustomKey("LogTag", tag); customKeys.addIfAbsent("LogTag") }

                if (throwable != null) {
                    setCustomKey("LogLevel", priority)
                    customKeys.addIfAbsent("LogLevel")
                    // An empty message leaves any earlier MessageCrash value in place.
                    if (message.isNotEmpty()) {
                        setCustomKey("MessageCrash", message)
                        customKeys.addIfAbsent("MessageCrash")
                    }

                    recordException(throwable)
                    throwable.message?.let { log("[${toLevelName(priority)}] $it") }
                } else {
                    log("[${toLevelName(priority)}] $message")
                }
            }
        } catch (exception: Exception) {
            Timber.e(exception, "Crashlytics error")
        }
    }
    // endregion

    // region Public API
    override val status: String
        get() = "Crashlytics " +
            if (crashlytics == null || !configuration.isFeatureEnabled(GeneralFeatures.CRASHLYTICS))
                "OFF" else "ON"

    override fun setSessionFrame(sessionFrame: SessionFrameName) {
        // Not Necessary
    }

    override fun startTimer(timerKey: TimerKey) {
        // Not available in Crashlytics
    }

    override fun stopTimer(timerKey: TimerKey) {
        // Not available in Crashlytics
    }

    override fun setUserId(userId: String?) {
        // A null id is sent as an empty string.
        crashlytics?.setUserId(userId ?: "")
    }

    override fun configure(enableChecked: Boolean, logEnabled: Boolean, isDataEnabled: () -> Boolean) {
        // Nothing to configure for Crashlytics
    }

    override fun logException(priority: Int, tag: String?, throwable: Throwable, message: String) {
        logToCrashlytics(priority, tag, message, throwable)
    }

    override fun logMessage(modeDebug: Boolean, priority: Int, tag: String?, message: String) {
        // Messages reach Crashlytics only in debug mode; otherwise they are dropped.
        if (modeDebug) logToCrashlytics(priority, tag, message, null)
    }

    override fun setTerminalId(terminalId: String?) {
        // The key is recorded even when the client is null, so a later reset clears it from the
        // list.
        crashlytics?.setCustomKey("TermID", terminalId ?: "")
        customKeys.addIfAbsent("TermID")
    }

    override fun setDevice(device: String?) {
        // Not available in Crashlytics
    }

    override fun reset() {
        // Not available in Crashlytics
    }

    override fun resetCustomKeys() {
        // Blanks each recorded key on the client, then empties the list. The list is cleared even
        // without a client.
        crashlytics?.apply { customKeys.forEach { setCustomKey(it, "") } }
        customKeys.clear()
    }
    // endregion

    companion object
}
