/*
 * Fulfils the in-app update interface with empty bodies, so no update check, result handling or
 * cleanup takes place.
 */
package fr.lantabex.pulsar.hms.inappupdate

import android.app.Activity
import android.content.Intent
import fr.lantabex.pulsar.sdk.platform.InAppUpdate

class InAppUpdateManager : InAppUpdate {
    override fun checkForUpdate(activity: Activity) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onDestroy() {
    }
}
