package fr.lantabex.pulsar.sdk.ui.controller

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Opens system screens about an installed package.
 */
object PackageHelper {

    /**
     * Opens the system settings screen of the given package, where the user grants permissions.
     */
    fun openAppSettings(activity: Context, packageName: String) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }
}
