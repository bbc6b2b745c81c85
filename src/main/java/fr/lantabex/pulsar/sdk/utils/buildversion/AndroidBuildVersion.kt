package fr.lantabex.pulsar.sdk.utils.buildversion

import android.os.Build

/**
 * Answers questions about the Android version the app runs on, so that callers can be tested
 * with another version.
 */
open class AndroidBuildVersion(val sdkInt: Int = Build.VERSION.SDK_INT) {

    val isAtLeastTiramisu: Boolean
        get() = sdkInt >= Build.VERSION_CODES.TIRAMISU

    fun isAtLeastOreo(): Boolean = sdkInt >= Build.VERSION_CODES.O

    fun isAtLeastR(): Boolean = sdkInt >= Build.VERSION_CODES.R

    fun isAtLeastVanillaIceCream(): Boolean = sdkInt >= Build.VERSION_CODES.VANILLA_ICE_CREAM

    fun isBelowAndroidP(): Boolean = sdkInt < Build.VERSION_CODES.P

    /** The system light/dark setting exists from Android 10 on. */
    fun isSystemThemeSupported(): Boolean = sdkInt >= Build.VERSION_CODES.Q

    /** From Android 13 on, the system shows copied content itself. */
    fun isRecentSdk(): Boolean = sdkInt >= Build.VERSION_CODES.TIRAMISU

    /** Before Android 10, device identifiers need the phone permission. */
    fun isLegacyVersion(): Boolean = sdkInt < Build.VERSION_CODES.Q

    /** From Android 11 on, the phone permission is never needed. */
    fun isRecentVersion(): Boolean = sdkInt >= Build.VERSION_CODES.R

    fun isRuntimePermissionSupported(): Boolean = sdkInt >= Build.VERSION_CODES.M

    fun isSupportedVersion(): Boolean = sdkInt >= Build.VERSION_CODES.O
}
