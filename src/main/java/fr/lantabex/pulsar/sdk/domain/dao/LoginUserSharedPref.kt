/*
 * Persists login state in one preferences file: a JSON map of saved users, a JSON map of hashed
 * preferences, the last user index, the last identification profile and the last clear-cache user.
 * The two maps go through ObjectMapperWrapper as whole-map JSON strings. Each getter therefore
 * returns a newly deserialized map, and changes to it are lost unless the property is assigned
 * back. The other values are plain ints and strings, and each write runs in its own edit block.
 */
package fr.lantabex.pulsar.sdk.domain.dao

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.sdk.domain.mapper.ObjectMapperWrapper
import fr.lantabex.pulsar.sdk.domain.model.HashedUserPrefs
import fr.lantabex.pulsar.sdk.domain.model.login.UserEntity
import fr.lantabex.pulsar.sdk.utils.extension.android.getSecurePreferences

class LoginUserSharedPref(
    private val sharedPreferences: SharedPreferences,
    private val objectMapper: ObjectMapperWrapper
) {
    /**
     * Opens the file named by PREFERENCES_NAME; the primary constructor accepts any
     * SharedPreferences instance.
     */
    constructor(context: Context, objectMapper: ObjectMapperWrapper) : this(
        context.getSecurePreferences(PREFERENCES_NAME),
        objectMapper
    )

    /**
     * A missing entry, or one the mapper reads as null, gives a fresh empty map. That map is not
     * stored until savedUsers is set.
     */
    var savedUsers: MutableMap<String, UserEntity>
        get() {
            val savedUsersMapJson = sharedPreferences.getString(KEY_SAVED_USERS, null)
            return savedUsersMapJson?.let {
                // The TypeReference gives Jackson the full generic map type, which a plain class
                // token would lose to erasure.
                objectMapper.readFromString<MutableMap<String, UserEntity>?>(
                    it,
                    object : TypeReference<MutableMap<String, UserEntity>>() {}
                )
            } ?: mutableMapOf()
        }
        set(users) {
            // Replaces the whole stored map, so adding one user means reading the map, changing
            // it, then assigning it here.
            putString(KEY_SAVED_USERS, objectMapper.writeAsString(users))
        }

    /**
     * Reads as 0 when never set.
     */
    var lastUserIndex: Int
        get() = sharedPreferences.getInt(KEY_LAST_USER_INDEX, 0)
        set(index) {
            sharedPreferences.edit {
                putInt(KEY_LAST_USER_INDEX, index)
            }
        }

    fun getLastIdentProfile(): Pair<Int?, String> {
        // -1 marks a type that was never stored and becomes null, so a stored value of -1 also
        // reads back as null.
        val userType = sharedPreferences.getInt(KEY_LAST_PROFILE_TYPE, -1)
            .takeIf { it != -1 }
        // A missing key gives the empty default, and the elvis also turns a stored null into an
        // empty string.
        val bankCode = sharedPreferences.getString(KEY_LAST_BANK_CODE, "") ?: ""
        return userType to bankCode
    }

    fun getLastClearCacheUser(): String? {
        // Returns null until setLastClearCacheUser has been called.
        return sharedPreferences.getString(KEY_LAST_CLEAR_CACHE_USER, null)
    }

    /**
     * Same rule as savedUsers: a missing or null entry gives an empty map.
     */
    var savedHashes: MutableMap<String, HashedUserPrefs>
        get() {
            val savedHashesMapJson = sharedPreferences.getString(KEY_SAVED_HASHES, null)
            return savedHashesMapJson?.let {
                // Uses the same TypeReference approach as savedUsers, with HashedUserPrefs as the
                // value type.
                objectMapper.readFromString<MutableMap<String, HashedUserPrefs>?>(
                    it,
                    object : TypeReference<MutableMap<String, HashedUserPrefs>>() {}
                )
            } ?: mutableMapOf()
        }
        set(hashes) {
            putString(KEY_SAVED_HASHES, objectMapper.writeAsString(hashes))
        }

    fun setLastIdentProfile(userType: Int?, bankCode: String?) {
        sharedPreferences.edit {
            // A null userType leaves the earlier stored type in place, but bankCode is always
            // overwritten. So setLastIdentProfile(null, null) can make getLastIdentProfile return
            // (oldType, "").
            userType?.let {
                putInt(KEY_LAST_PROFILE_TYPE, it)
            }
            putString(KEY_LAST_BANK_CODE, bankCode ?: "")
        }
    }

    fun setLastClearCacheUser(lastClearCacheUser: String) {
        sharedPreferences.edit {
            putString(KEY_LAST_CLEAR_CACHE_USER, lastClearCacheUser)
        }
    }

    private fun putString(key: String, value: String) {
        sharedPreferences.edit {
            putString(key, value)
        }
    }

    companion object {
        private const val PREFERENCES_NAME = "LOGIN_USER_SHARED_PREFERENCES"
        private const val KEY_SAVED_USERS = "LOGIN_SAVED_USER_LIST"
        private const val KEY_LAST_USER_INDEX = "LAST_USER_INDEX"
        private const val KEY_LAST_PROFILE_TYPE = "IDENT_LAST_PROFILE_TYPE"
        private const val KEY_LAST_BANK_CODE = "IDENT_LAST_BANK_CODE"
        private const val KEY_LAST_CLEAR_CACHE_USER = "LAST_CLEAR_CACHE_USER"
        private const val KEY_SAVED_HASHES = "LOGIN_SAVED_HASHES_MAP"
    }
}
