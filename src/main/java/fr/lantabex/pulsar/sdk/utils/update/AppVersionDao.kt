/*
 * Compares the installed app's version code with the one last stored in secure preferences, so
 * callers can tell when the app has been updated. The stored value changes only in
 * saveCurrentVersion, so hasNewVersion keeps returning true until that is called.
 */
package fr.lantabex.pulsar.sdk.utils.update

import android.content.Context
import android.os.Build
import androidx.core.content.edit
import fr.lantabex.pulsar.sdk.utils.extension.android.getPackageInfoOrThrow
import fr.lantabex.pulsar.sdk.utils.extension.android.getSecurePreferences

internal class AppVersionDao(private val context: Context) {

    private val prefs = context.getSecurePreferences(APP_VERSION_SHARED_PREFERENCES)

    val currentVersionCode: Int
        get() {
            // From API 28 the long version code is read and cut down to Int; older releases only
            // offer the deprecated Int field.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                context.packageManager
                    .getPackageInfoOrThrow(context.packageName)
                    .longVersionCode
                    .toInt()
            } else {
                @Suppress("DEPRECATION")
                context.packageManager.getPackageInfoOrThrow(context.packageName).versionCode
            }
        }

    /**
     * -1 means nothing has been stored yet, so on a first run any current code above -1 counts as
     * new.
     */
    fun savedVersionCode(): Int = prefs.getInt(APP_VERSION_KEY, -1)

    fun hasNewVersion(): Boolean {
        return currentVersionCode > savedVersionCode()
    }

    fun saveCurrentVersion() {
        prefs.edit { putInt(APP_VERSION_KEY, currentVersionCode) }
    }

    companion object {
        private const val APP_VERSION_KEY = "APP_VERSION_KEY"
        private const val APP_VERSION_SHARED_PREFERENCES = "APP_VERSION_SHARED_PREFERENCES"
    }
}
