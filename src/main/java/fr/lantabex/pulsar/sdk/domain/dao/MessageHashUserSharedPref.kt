/*
 * Keeps one hash string per user in its own preferences file, with the user id used directly as
 * the key. getHash returns null for an unknown id, and saveHash and removeHash each apply a single
 * edit.
 */
package fr.lantabex.pulsar.sdk.domain.dao

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import fr.lantabex.pulsar.sdk.utils.extension.android.getSecurePreferences

class MessageHashUserSharedPref(
    private val sharedPreferences: SharedPreferences
) {

    constructor(context: Context) : this(
        sharedPreferences = context.getSecurePreferences(PREFERENCES_NAME)
    )

    fun getHash(userId: String): String? {
        return sharedPreferences.getString(userId, null)
    }

    fun saveHash(userId: String, hash: String?) {
        putString(userId, hash)
    }

    fun removeHash(userId: String) {
        remove(userId)
    }

    private fun putString(key: String, value: String?) {
        // Under the SharedPreferences contract, a null value removes the key, so saveHash(id,
        // null) behaves like removeHash(id).
        sharedPreferences.edit { putString(key, value) }
    }

    private fun remove(key: String) {
        sharedPreferences.edit { remove(key) }
    }

    companion object {
        private const val PREFERENCES_NAME = "MESSAGE_USER_SHARED_PREFERENCES"
    }
}
