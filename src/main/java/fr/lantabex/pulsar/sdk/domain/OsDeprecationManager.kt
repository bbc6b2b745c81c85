/*
 * Checks the running Android API level against two configured thresholds and tracks, in user
 * preferences, when a deprecation notice may be shown. isOsUnsupported and isOsBlocked each
 * compare Build.VERSION.SDK_INT with a technical integer read from the configuration.
 * getMinSupportedOsVersion turns the supported threshold into a version string for display.
 * shouldDisplayDeprecation and incrementDeprecationDisplayCount share one persisted counter stored
 * under DISPLAY_DEPRECATION.
 */
package fr.lantabex.pulsar.sdk.domain

import android.os.Build
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.general.GeneralParams
import fr.lantabex.pulsar.sdk.configuration.getTechnicalInt
import fr.lantabex.pulsar.sdk.ui.controller.AndroidUserPreferencesWrapper

private const val DISPLAY_DEPRECATION = "DISPLAY_DEPRECATION"

class OsDeprecationManager(
    private val conf: PulsarConfiguration,
    private val prefs: AndroidUserPreferencesWrapper,
) {

    private val osVersionsByApiLevel = mapOf(
        21 to "5",
        22 to "5.1",
        23 to "6",
        24 to "7",
        25 to "7.1",
        26 to "8",
        27 to "8.1",
        28 to "9",
        29 to "10",
        30 to "11",
        31 to "12",
        32 to "12L",
        33 to "13",
        34 to "14",
        35 to "15",
    )

    fun isOsUnsupported(): Boolean {
        // If the fallback 0 comes back, the result is false, because SDK_INT is never negative.
        val minSupportedApi = conf.getTechnicalInt(GeneralParams.MIN_SUPPORTED_OS, 0)
        return Build.VERSION.SDK_INT < minSupportedApi
    }

    fun isOsBlocked(): Boolean {
        val minBlockedApi = conf.getTechnicalInt(GeneralParams.MIN_BLOCKED_OS, 0)
        return Build.VERSION.SDK_INT < minBlockedApi
    }

    fun shouldDisplayDeprecation(): Boolean {
        val displayCount = prefs.getInt(DISPLAY_DEPRECATION, 0)
        // Only a count of 0 allows display, so calling increment after a display keeps the notice
        // hidden for the next nine counts.
        return displayCount == 0
    }

    fun getMinSupportedOsVersion(): String {
        val minApi = conf.getTechnicalInt(GeneralParams.MIN_SUPPORTED_OS, 0)
        // API levels outside 21 to 35, including the fallback 0, give an empty string.
        return osVersionsByApiLevel[minApi] ?: ""
    }

    // The counter cycles from 0 to 9, so the deprecation is displayed once every 10 increments.
    fun incrementDeprecationDisplayCount() {
        // Example: a stored 9 becomes (9 + 1) % 10 = 0, so the next shouldDisplayDeprecation call
        // returns true.
        val nextDisplay = (prefs.getInt(DISPLAY_DEPRECATION, 0) + 1) % 10
        prefs.putInt(DISPLAY_DEPRECATION, nextDisplay)
    }

}
