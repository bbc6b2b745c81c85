/*
 * Contract for a long-click handler that receives an activity and returns a Boolean.
 */
package fr.lantabex.pulsar.sdk.ui.startup

import android.app.Activity

interface StartUpLongClickController {
    fun handleLongClick(activity: Activity): Boolean
}
