/*
 * Keeps a single first-time flag in preferences obtained through getSecurePreferences.
 * RiskPermissionHelper reads it to decide whether the optional permission screen should be shown.
 */
package fr.lantabex.pulsar.risk.ui

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import fr.lantabex.pulsar.sdk.utils.extension.android.getSecurePreferences

class RiskPreferences(
    private val context: Context,
) {

    private companion object {
        private const val name = "RISK_PREFERENCE"
        private const val firstTime = "FIRST_TIME"
    }

    private val preferences: SharedPreferences = context.getSecurePreferences(name)

    // First time //

    fun isFirstTime(): Boolean {
        // A missing key defaults to true, so every fresh install counts as first time until
        // setFirstTimeDone writes false.
        return preferences.getBoolean(firstTime, true)
    }

    fun setFirstTimeDone() {
        preferences.edit {
            putBoolean(firstTime, false)
        }
    }
}
