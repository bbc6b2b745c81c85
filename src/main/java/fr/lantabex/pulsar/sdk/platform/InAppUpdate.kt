/*
 * Interface for checking for updates from an activity, receiving activity results and tearing
 * down.
 */
package fr.lantabex.pulsar.sdk.platform

import android.app.Activity
import android.content.Intent

interface InAppUpdate {
    fun checkForUpdate(activity: Activity)
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun onDestroy()
}
