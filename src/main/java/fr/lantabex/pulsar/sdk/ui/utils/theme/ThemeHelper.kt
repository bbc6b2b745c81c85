/*
 * Stores the user's theme choice as a string and converts it into an AppCompatDelegate night mode.
 * Both the saved value and the default go through toThemeValue, whose answer for anything other
 * than light or dark depends on whether the build supports a system theme.
 */
package fr.lantabex.pulsar.sdk.ui.utils.theme

import androidx.appcompat.app.AppCompatDelegate
import fr.lantabex.pulsar.sdk.ui.controller.AndroidUserPreferencesWrapper
import fr.lantabex.pulsar.sdk.utils.buildversion.AndroidBuildVersion

class ThemeHelper(
    private val preferencesWrapper: AndroidUserPreferencesWrapper,
    private val version: AndroidBuildVersion
) {

    private val themeModeDefault: String = if (version.isSystemThemeSupported()) {
        THEME_MODE_AUTO
    } else {
        THEME_MODE_LIGHT
    }

    /**
     * Any other string, including THEME_MODE_AUTO and unknown saved values, gets FOLLOW_SYSTEM
     * where a system theme is supported and AUTO_BATTERY otherwise.
     */
    private fun toThemeValue(value: String): Int = when {
        value == THEME_MODE_LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
        value == THEME_MODE_DARK -> AppCompatDelegate.MODE_NIGHT_YES
        version.isSystemThemeSupported() -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        else -> AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY
    }

    fun readThemeMode(): Int {
        val mode = preferencesWrapper.getString(KEY_THEME_MODE, themeModeDefault)
        return toThemeValue(mode ?: themeModeDefault)
    }

    fun saveThemeMode(mode: String) {
        preferencesWrapper.putString(KEY_THEME_MODE, mode)
    }

    companion object {
        private const val KEY_THEME_MODE = "KEY_THEME_MODE"
        const val THEME_MODE_AUTO = "THEME_MODE_AUTO"
        const val THEME_MODE_LIGHT = "THEME_MODE_LIGHT"
        const val THEME_MODE_DARK = "THEME_MODE_DARK"
    }
}
