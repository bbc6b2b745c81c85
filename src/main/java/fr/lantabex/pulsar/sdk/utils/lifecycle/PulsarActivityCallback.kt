/*
 * Activity lifecycle listener in which every method defaults to doing nothing. Implementers
 * override only the events they need. The signatures mirror
 * Application.ActivityLifecycleCallbacks, so events can be forwarded one-to-one.
 */
package fr.lantabex.pulsar.sdk.utils.lifecycle

import android.app.Activity
import android.os.Bundle

interface PulsarActivityCallback {

    fun onActivityStopped(activity: Activity) = Unit

    fun onActivityStarted(activity: Activity) = Unit

    fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    fun onActivityResumed(activity: Activity) = Unit

    fun onActivityPaused(activity: Activity) = Unit

    fun onActivityDestroyed(activity: Activity) = Unit

    fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
}
