/*
 * Wraps a secure SharedPreferences file with typed getters and setters, and each write goes
 * through the edit extension, which applies asynchronously by default. Changed keys are forwarded
 * to one OnSharedPreferenceChanged listener at a time. Calls to setListener and clearListener must
 * be paired so that the internal listener is unregistered.
 */
package fr.lantabex.pulsar.sdk.ui.controller

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import fr.lantabex.pulsar.sdk.utils.extension.android.getSecurePreferences

class AndroidUserPreferencesWrapper(private val context: Context) {

    private val preferences: SharedPreferences = context.getSecurePreferences(USER_SHARED_PREFERENCE)
    private var listener: OnSharedPreferenceChanged? = null

    /**
     * Null keys are skipped, so the callback only ever receives a real key name.
     */
    private val preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key != null) {
            listener?.onKeyChanged(key)
        }
    }

    fun getBoolean(key: String, defaultValue: Boolean = false) = preferences.getBoolean(key, defaultValue)

    fun getInt(key: String, defaultValue: Int) = preferences.getInt(key, defaultValue)

    fun getString(key: String, defaultValue: String? = null) = preferences.getString(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit {
            putBoolean(key, value)
        }
    }

    fun putInt(key: String, value: Int) {
        preferences.edit {
            putInt(key, value)
        }
    }

    fun putString(key: String, value: String?) {
        preferences.edit {
            putString(key, value)
        }
    }

    /**
     * Calling this again replaces the listener. The preferenceListener field keeps a strong
     * reference, which matters because SharedPreferences holds its registered listeners only
     * weakly.
     */
    fun setListener(listener: OnSharedPreferenceChanged) {
        this.listener = listener
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener)
    }

    fun remove(key: String) {
        preferences.edit {
            remove(key)
        }
    }

    fun clearListener() {
        listener = null
        preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener)
    }

    private companion object {
        const val USER_SHARED_PREFERENCE = "USER_SHARED_PREFERENCE"
    }

}
