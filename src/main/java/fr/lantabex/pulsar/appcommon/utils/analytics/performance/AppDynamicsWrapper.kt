/*
 * Wraps the static AppDynamics Instrumentation API in instance methods on an object that holds the
 * Context. initialize builds the agent configuration and installs two callbacks. The network
 * callback checks isDataEnabled and the excluded URL patterns. The crash callback runs the session
 * reset supplied by the caller. The other methods pass error reports, user data, session frames
 * and timers straight to Instrumentation.
 */
package fr.lantabex.pulsar.appcommon.utils.analytics.performance

import android.content.Context
import com.appdynamics.eumagent.runtime.AgentConfiguration
import com.appdynamics.eumagent.runtime.HttpRequestTracker
import com.appdynamics.eumagent.runtime.Instrumentation
import com.appdynamics.eumagent.runtime.SessionFrame

class AppDynamicsWrapper(private val context: Context) {

    private fun shouldTrackRequest(
        isDataEnabled: () -> Boolean,
        excludedUrlPatterns: Set<String>,
        tracker: HttpRequestTracker
    ): Boolean {
        // When data is disabled the request is dropped before its URL is even read.
        val dataIsEnabled = isDataEnabled()
        if (!dataIsEnabled) {
            return false
        }
        val url = tracker.url.toString()
        // Each pattern is compiled as a regular expression for every request and may match
        // anywhere in the URL. Example: the pattern "login" excludes any URL that contains
        // "login".
        return excludedUrlPatterns.none { key ->
            Regex(key).containsMatchIn(url)
        }
    }

    private fun onCrash(resetSession: () -> Unit, crashes: Collection<*>) {
        // When the agent reports crashes, this calls only the supplied reset.
        resetSession()
    }

    fun reportError(t: Throwable, priority: Int) {
        Instrumentation.reportError(t, priority)
    }

    fun addUserData(key: String, value: String?) {
        Instrumentation.setUserData(key, value)
    }

    fun initialize(
        enableChecked: Boolean,
        logEnabled: Boolean,
        appKey: String,
        collectorUrl: String,
        excludedUrlPatterns: Set<String>,
        isDataEnabled: () -> Boolean,
        resetSession: () -> Unit
    ) {
        // Screenshots and the JavaScript agent features are turned off. The logging level is 1
        // when logging is enabled and 4 otherwise. The excluded patterns are given to the agent
        // and are also checked again in the network callback.
        Instrumentation.start(
            AgentConfiguration.builder()
                .withContext(context)
                .withAppKey(appKey)
                .withCollectorURL(collectorUrl)
                .withCompileTimeInstrumentationCheck(enableChecked)
                .withLoggingEnabled(logEnabled)
                .withScreenshotsEnabled(false)
                .withJSAgentAjaxEnabled(false)
                .withJSAgentInjectionEnabled(false)
                .withLoggingLevel(if (logEnabled) 1 else 4)
                .withExcludedUrlPatterns(excludedUrlPatterns)
                .withNetworkRequestCallback {
                    shouldTrackRequest(isDataEnabled, excludedUrlPatterns, it)
                }
                .withCrashCallback {
                    onCrash(resetSession, it)
                }
                .build()
        )
    }

    fun clearSession() {
        Instrumentation.o()
    }

    fun startSessionFrame(sessionName: String): SessionFrame = Instrumentation.startSessionFrame(sessionName)
    fun startTimer(name: String) = Instrumentation.q(name)
    fun stopTimer(name: String) = Instrumentation.r(name)

}
