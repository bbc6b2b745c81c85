package fr.lantabex.pulsar.sdk.utils.sharedprefs

import android.content.Context
import android.content.SharedPreferences

/**
 * Gives the app-private preferences file named [preferencesName].
 */
class SecureSharedPrefAccessor(
    private val preferencesName: String,
    private val context: Context
) {
    fun getSecurePreferences(): SharedPreferences =
        context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
}
