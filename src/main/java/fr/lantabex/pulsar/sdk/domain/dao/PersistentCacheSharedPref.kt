/*
 * Stores cache entries as JSON strings in a dedicated preferences file, keyed by the toString of
 * each CachedResourceKey. putResource serializes a PersistentResourceWrapper through the mapper,
 * getResource deserializes it, and removeResource deletes it. The three methods share only this
 * key format, so two keys with the same string form map to the same entry.
 */
package fr.lantabex.pulsar.sdk.domain.dao

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.cache.CachedResourceKey
import fr.lantabex.pulsar.sdk.datasource.cache.PersistentResourceWrapper
import fr.lantabex.pulsar.sdk.domain.mapper.ObjectMapperWrapper
import fr.lantabex.pulsar.sdk.utils.extension.android.getSecurePreferences

/**
 * Stores persistent cache resources in shared preferences.
 *
 * @property objectMapper Used to serialize and deserialize the stored resources.
 */
class PersistentCacheSharedPref(
    private val sharedPreferences: SharedPreferences,
    private val objectMapper: ObjectMapperWrapper
) {

    constructor(context: Context, objectMapper: ObjectMapperWrapper) : this(
        context.getSecurePreferences(PERSISTENT_PREFERENCES_NAME),
        objectMapper
    )

    fun getResource(key: CachedResourceKey): PersistentResourceWrapper? {
        // An absent key returns null without calling the mapper. The nullable type argument lets a
        // JSON null also come back as null.
        return sharedPreferences.getString(key.toString(), null)?.let {
            objectMapper.readFromString<PersistentResourceWrapper?>(
                it,
                object : TypeReference<PersistentResourceWrapper>() {}
            )
        }
    }

    fun removeResource(key: CachedResourceKey) {
        sharedPreferences.edit {
            remove(key.toString())
        }
    }

    fun putResource(key: CachedResourceKey, value: PersistentResourceWrapper) {
        // Overwrites any earlier value for the same key string in one edit.
        sharedPreferences.edit {
            putString(
                key.toString(),
                objectMapper.writeAsString(value)
            )
        }
    }

    companion object {
        private const val PERSISTENT_PREFERENCES_NAME = "PERSISTENT_SHARED_PREFERENCES"
    }
}
