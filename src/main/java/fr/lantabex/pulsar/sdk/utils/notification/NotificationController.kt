/*
 * Checks whether the app may post notifications and opens the system screen for the app's
 * notification settings.
 */
package fr.lantabex.pulsar.sdk.utils.notification

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat

class NotificationController(private val context: Context) {

    companion object {
        private const val APP_PACKAGE = "app_package"
        private const val APP_UID = "app_uid"
    }

    /**
     * Check if the notifications are enabled or not
     * @return True if the notifications are enabled, false otherwise
     */
    fun isNotificationsEnabled(): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    fun openNotificationSettings() {
        context.startActivity(createSettingsIntent())
    }

    /**
     * From Android O on, the public settings action and extra are used. Older versions get the
     * same action string with package and uid extras. FLAG_ACTIVITY_NEW_TASK lets startActivity
     * work from a context that is not an activity, such as the application context. Assigning
     * flags replaces any flags set before.
     */
    private fun createSettingsIntent(): Intent {
        return Intent().apply {
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                    action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                }
                else -> {
                    action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    putExtra(APP_PACKAGE, context.packageName)
                    putExtra(APP_UID, context.applicationInfo.uid)
                }
            }
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
    }
}
