/*
 * Combines root, emulator, taint, debugger and automated-testing checks: the device is trusted
 * only when every check is negative. Checks run left to right, stop at the first failure, and each
 * getter calls its detector anew on every access, so nothing is cached.
 */
package fr.lantabex.pulsar.sdk.domain.repository.trusteddevice

import android.app.ActivityManager
import android.content.Context

public class IntegrityChecker() {

    public fun isDeviceTrusted(context: Context): Boolean =
        !isRooted && !isEmulator(context) && passesRuntimeChecks(context)

    private val isRooted: Boolean
        get() = RootDetector.isRooted()

    private fun isEmulator(context: Context): Boolean =
        FindEmulator.isEmulator(context)

    private fun passesRuntimeChecks(context: Context) =
        !isTainted(context) && !isDebuggerAttached && !isUnderAutomatedTesting

    private fun isTainted(context: Context): Boolean =
        FindTaint.isTainted(context)

    private val isUnderAutomatedTesting: Boolean
        get() = ActivityManager.isUserAMonkey()

    private val isDebuggerAttached: Boolean
        get() = FindDebugger.isDebuggerAttached
}
