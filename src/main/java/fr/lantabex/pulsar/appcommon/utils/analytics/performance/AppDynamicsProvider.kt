/*
 * Implements AnalyticsProvider by forwarding session frames, timers, user data and error reports
 * to AppDynamicsWrapper, and every forwarding call passes through runIfEnabled. That check reads
 * the configuration flag and the "APPD_ENABLED" preference on each call, so a preference change
 * applies without rebuilding the object. configure starts the agent through start and hands it
 * reset as the crash callback. User data keys other than "UserId" are kept in userDataKeys so that
 * resetCustomKeys can clear them all at once.
 */
package fr.lantabex.pulsar.appcommon.utils.analytics.performance

import android.util.Log
import com.appdynamics.eumagent.runtime.SessionFrame
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.general.isAppDynamicsEnabled
import fr.lantabex.pulsar.sdk.ui.SessionFrameName
import fr.lantabex.pulsar.sdk.ui.controller.AndroidUserPreferencesWrapper
import fr.lantabex.pulsar.sdk.utils.LoggingTreeDelegate
import fr.lantabex.pulsar.sdk.utils.analytics.performance.AnalyticsProvider
import fr.lantabex.pulsar.sdk.utils.analytics.performance.TimerKey
import java.util.concurrent.CopyOnWriteArrayList
import timber.log.Timber

internal class AppDynamicsProvider(
    private val config: PulsarConfiguration,
    private val androidUserPreferencesWrapper: AndroidUserPreferencesWrapper,
    private val appDynamicsWrapper: AppDynamicsWrapper
) : AnalyticsProvider {

    companion object

    /**
     * This is the frame currently open. It is ended before a new one starts, so this provider
     * keeps at most one frame open.
     */
    var sessionFrame: SessionFrame? = null

    /**
     * setSessionFrame compares against this name, so asking again for the same frame keeps the
     * existing one instead of restarting it.
     */
    private var sessionFrameName: SessionFrameName? = null

    /**
     * Read once at construction and given to the agent in start.
     */
    private val excludedUrlPatterns = config.environment.externalConfig.appDynamicsConfig.excludedUrls

    /**
     * A copy-on-write list lets resetCustomKeys iterate over a snapshot while setUserData adds
     * keys.
     */
    val userDataKeys: CopyOnWriteArrayList<String> = CopyOnWriteArrayList()

    override val status: String
        get() = "AppD ${if (isEnabled()) "ON" else "OFF"}"

    override fun setSessionFrame(sessionFrame: SessionFrameName) = runIfEnabled {
        // Example: setting frame A and then A again does nothing the second time; setting B
        // afterwards ends A's frame and starts B.
        if (sessionFrame != sessionFrameName) {
            this.sessionFrame?.end()
            this.sessionFrame = appDynamicsWrapper.startSessionFrame(sessionFrame.sessionName)
            sessionFrameName = sessionFrame
        }
    }

    override fun startTimer(timerKey: TimerKey) = runIfEnabled {
        appDynamicsWrapper.startTimer(timerKey.value)
    }

    override fun stopTimer(timerKey: TimerKey) = runIfEnabled {
        appDynamicsWrapper.stopTimer(timerKey.value)
    }

    override fun setUserId(userId: String?) = setUserData("UserId", userId)

    override fun configure(enableChecked: Boolean, logEnabled: Boolean, isDataEnabled: () -> Boolean) {
        Timber.d("Initialisation AppDynamics : ${config.isAppDynamicsEnabled} / ${androidUserPreferencesWrapper.getBoolean("APPD_ENABLED", false)}")
        runIfEnabled {
            start(enableChecked, logEnabled, isDataEnabled)
        }
    }

    override fun logException(priority: Int, tag: String?, throwable: Throwable, message: String) = runIfEnabled {
        throwable.stackTrace
        // An empty message is not recorded. "MessageCrash" stays set until resetCustomKeys.
        message.takeIf { it.isNotEmpty() }?.let { setUserData("MessageCrash", it) }
        // Exceptions are always reported at severity 2, the value toLogLevel gives for ERROR and
        // ASSERT.
        appDynamicsWrapper.reportError(throwable, 2)
    }

    override fun logMessage(modeDebug: Boolean, priority: Int, tag: String?, message: String) = runIfEnabled {
        // Messages tagged "AppDynamics" are not reported.
        if (tag != "AppDynamics") {
            // Built on every call. contains matches any substring of the class name, so any class
            // whose name includes "Logging" is also dropped.
            val regex = Regex("(${LoggingTreeDelegate::class.java.name}|${Timber::class.java.name}|${AppDynamicsProvider::class.java.name}|${PulsarPerformanceManager::class.java.name}|Logging)")
            // Drops the logging frames so the report points at the caller
            val exception = Throwable(message).also {
                it.stackTrace = it.stackTrace
                    .filterNot { stackTraceElement -> stackTraceElement.className.contains(regex) }
                    .toTypedArray()
            }
            // Example: Log.WARN is sent as 1, Log.ERROR as 2 and Log.DEBUG as 0.
            appDynamicsWrapper.reportError(exception, priority.toLogLevel())
        }
    }

    override fun setTerminalId(terminalId: String?) = setUserData("TermId", terminalId)

    override fun setDevice(device: String?) = setUserData("DeviceName", device)

    override fun resetCustomKeys() = runIfEnabled {
        // Each remembered key is set to null before the list is emptied.
        userDataKeys.forEach { appDynamicsWrapper.addUserData(it, null) }
        userDataKeys.clear()
    }

    override fun reset() = runIfEnabled {
        // Also used as the crash callback passed to the agent in start.
        appDynamicsWrapper.clearSession()
    }

    fun setUserData(key: String, value: String?) = runIfEnabled {
        appDynamicsWrapper.addUserData(key, value)
        // "UserId" is left out of the list, so resetCustomKeys never clears it.
        if (key != "UserId") {
            userDataKeys.addIfAbsent(key)
        }
    }

    private fun runIfEnabled(methodCall: () -> Unit) {
        if (isEnabled()) {
            methodCall()
        }
    }

    /**
     * The feature is on if either the configuration or the stored preference enables it; the
     * preference defaults to false when it is missing.
     */
    private fun isEnabled(): Boolean =
        config.isAppDynamicsEnabled || androidUserPreferencesWrapper.getBoolean("APPD_ENABLED", false)

    private fun start(enableChecked: Boolean, logEnabled: Boolean, isDataEnabled: () -> Boolean) {
        Timber.d("AppDynamics started")
        // Passing reset lets a crash clear the current session.
        appDynamicsWrapper.initialize(
            enableChecked,
            logEnabled,
            config.environment.externalConfig.appDynamicsConfig.key,
            config.environment.externalConfig.appDynamicsConfig.eumServer,
            excludedUrlPatterns,
            isDataEnabled,
            this::reset
        )
    }

    // Maps an android.util.Log priority to an AppDynamics error severity
    private fun Int.toLogLevel(): Int = when (this) {
        Log.WARN -> 1
        Log.ERROR, Log.ASSERT -> 2
        else -> 0
    }

}
