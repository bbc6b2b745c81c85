/*
 * Supplies a start-up long-click controller that ignores the given activity and always answers
 * true.
 */
package fr.lantabex.pulsar.app.startup

import android.app.Activity
import fr.lantabex.pulsar.sdk.ui.startup.StartUpLongClickController

/**
 * NoOp controller for [StartUpLongClickController]
 */
internal class NoOpStartUpLongClickController : StartUpLongClickController {
    /**
     * Returns true unconditionally; the activity is never read.
     */
    override fun handleLongClick(activity: Activity): Boolean {
        return true
    }
}
