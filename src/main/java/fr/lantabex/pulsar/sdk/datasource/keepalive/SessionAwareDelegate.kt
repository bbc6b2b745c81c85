/*
 * Reports session time-outs only while the app is in the foreground. Each resumed activity starts
 * a subscription to the keep-alive state stream, which calls the listener on the main thread for
 * every TIME_OUT, and going to the background disposes that subscription.
 */
package fr.lantabex.pulsar.sdk.datasource.keepalive

import android.app.Activity
import fr.lantabex.pulsar.sdk.utils.lifecycle.PulsarActivityCallback
import fr.lantabex.pulsar.sdk.utils.lifecycle.PulsarApplicationLifeCycleCallback
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import io.reactivex.rxjava3.disposables.Disposable

class SessionAwareDelegate(
    private val keepAliveManager: KeepAliveManager,
    private val scheduler: SchedulerProvider,
    private val timeOutListener: OnSessionTimeOutListener
) : PulsarApplicationLifeCycleCallback, PulsarActivityCallback {

    private var subscription: Disposable? = null

    private fun cancelSubscription() {
        subscription?.dispose()
        subscription = null
    }

    private fun subscribeToTimeOut(activity: Activity) {
        // Disposing first means that resuming another activity replaces the old subscription, so
        // only the most recently resumed activity receives time-outs.
        subscription?.dispose()
        subscription = keepAliveManager.state
            .filter { state -> state == KeepAliveState.TIME_OUT }
            .subscribeOn(scheduler.ioScheduler())
            .observeOn(scheduler.mainThreadScheduler())
            .subscribe {
                timeOutListener.onSessionTimeOut(activity)
            }
    }

    override fun onBackground() = cancelSubscription()

    override fun onActivityResumed(activity: Activity) = subscribeToTimeOut(activity)
}
