/*
 * Remembers the name of the most recently started activity, "Unknown" until the first start.
 */
package fr.lantabex.pulsar.sdk.ui.lifecycle

import android.app.Activity

import fr.lantabex.pulsar.sdk.utils.lifecycle.PulsarActivityCallback

import timber.log.Timber

class PulsarActivityProvider : PulsarActivityCallback {

    var currentActivityName: String = "Unknown"
        private set

    override fun onActivityStarted(activity: Activity) {
        // localClassName is relative to the app package, unlike a simple class name.
        currentActivityName = activity.localClassName
        Timber.d("Pulsar activity provider - start $currentActivityName")
    }
}
