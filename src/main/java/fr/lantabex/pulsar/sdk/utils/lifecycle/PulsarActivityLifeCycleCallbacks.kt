/*
 * Forwards each Android activity lifecycle event to every PulsarActivityCallback, in list order,
 * after logging it. It is also a LifecycleObserver: its annotated methods turn ON_STOP and
 * ON_START of the observed lifecycle into onBackground and onForeground calls on every application
 * callback. The activity events fire only after registration with an Application, and the
 * annotated methods fire only after the object is added as an observer to a Lifecycle. Both lists
 * are fixed at construction. An exception thrown by one callback ends the loop, so the callbacks
 * after it are not notified.
 */
package fr.lantabex.pulsar.sdk.utils.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import timber.log.Timber

internal class PulsarActivityLifeCycleCallbacks(
    private val applicationCallbacks: List<PulsarApplicationLifeCycleCallback>,
    private val activityCallbacks: List<PulsarActivityCallback>
) : LifecycleObserver, Application.ActivityLifecycleCallbacks {

    override fun onActivityStopped(activity: Activity) {
        Timber.d("$activity stopped")
        activityCallbacks.forEach { it.onActivityStopped(activity) }
    }

    override fun onActivityStarted(activity: Activity) {
        Timber.d("$activity started")
        activityCallbacks.forEach { it.onActivityStarted(activity) }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        Timber.d("$activity saving instance state")
        activityCallbacks.forEach { it.onActivitySaveInstanceState(activity, outState) }
    }

    override fun onActivityResumed(activity: Activity) {
        Timber.d("$activity resumed")
        activityCallbacks.forEach { it.onActivityResumed(activity) }
    }

    override fun onActivityPaused(activity: Activity) {
        Timber.d("$activity paused")
        activityCallbacks.forEach { it.onActivityPaused(activity) }
    }

    override fun onActivityDestroyed(activity: Activity) {
        Timber.d("$activity destroyed")
        activityCallbacks.forEach { it.onActivityDestroyed(activity) }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Timber.d("$activity created")
        activityCallbacks.forEach { it.onActivityCreated(activity, savedInstanceState) }
    }

    /**
     * Runs on ON_STOP of whichever lifecycle this object observes. The log message treats that
     * stop as the app moving to the background.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onMoveToBackground() {
        Timber.d("Pulsar app is moving to background\u2026")
        applicationCallbacks.forEach { it.onBackground() }
    }

    /**
     * Runs on ON_START of the observed lifecycle, the counterpart of onMoveToBackground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        Timber.d("Pulsar app is returning to foreground\u2026")
        applicationCallbacks.forEach { it.onForeground() }
    }
}
