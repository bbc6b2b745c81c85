/*
 * On each activity start, finds the screen name paired with the activity's simple class name and
 * hands it to the Airship analytics object, only when UAirship.H() holds.
 */
package fr.lantabex.pulsar.sdk.ui.lifecycle

import android.app.Activity

import com.urbanairship.UAirship

import fr.lantabex.pulsar.sdk.utils.lifecycle.PulsarActivityCallback

import timber.log.Timber

class AirshipScreenRecorder(
    private val airshipScreenProvider: AirshipScreenProvider
) : PulsarActivityCallback {

    private val analytics by lazy { UAirship.shared().analytics }

    override fun onActivityStarted(activity: Activity) {
        if (UAirship.H()) {
            val activityName = activity.javaClass.simpleName
            val recordScreen = findScreenName(activityName)
            if (recordScreen != null) {
                Timber.d("Airship screen recorder - $recordScreen")
            }
            // Reached even without a match, so null is passed then; only the log line is skipped.
            analytics.K(recordScreen)
        }
    }

    private fun findScreenName(activityName: String): String? = airshipScreenProvider.getScreens().firstOrNull {
        activityName == it.activity.simpleName
    }?.screenName
}
