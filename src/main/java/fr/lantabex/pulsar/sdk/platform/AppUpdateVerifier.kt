/*
 * Declares requesting an app update for a package and checking the app version.
 */
package fr.lantabex.pulsar.sdk.platform

import android.app.Activity
import android.content.Context

internal interface AppUpdateVerifier {
    fun requestUpdate(activity: Activity, appPackage: String)
    /**
     * Reports its outcome through the success or failure callback.
     */
    fun Context.checkAppVersion(success: (Any?) -> Unit, failure: (Any?) -> Unit)
}
