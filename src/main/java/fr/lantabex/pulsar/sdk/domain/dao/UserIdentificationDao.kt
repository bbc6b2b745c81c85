/*
 * Stores identification records per user and bank code in a single preferences entry, as a JSON
 * map from "user-bankCode" keys to UserIdentBapi. Each public call first loads and parses the
 * whole map. Save and remove then change the map in memory and serialize all of it back under the
 * same key, while reads turn the stored UserIdentBapi into a UserIdentification. No state is held
 * in the object between calls.
 */
package fr.lantabex.pulsar.sdk.domain.dao

import android.content.Context
import android.content.SharedPreferences
import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.bapi.model.identificationrouting.UserIdentBapi
import fr.lantabex.pulsar.sdk.domain.mapper.ObjectMapperWrapper
import fr.lantabex.pulsar.sdk.domain.model.UserIdentification
import fr.lantabex.pulsar.sdk.utils.extension.android.getSecurePreferences

class UserIdentificationDao(
    private val sharedPreferences: SharedPreferences,
    private val objectMapper: ObjectMapperWrapper
) {

    constructor(context: Context, objectMapper: ObjectMapperWrapper) : this(
        sharedPreferences = context.getSecurePreferences(LOGIN_USER_SHARED_PREFERENCES),
        objectMapper = objectMapper,
    )

    /**
     * Example: user "u1" with bank code "30004" gives the key "u1-30004".
     */
    private fun buildUserKey(user: String, bankCode: String) = "$user-$bankCode"

    private fun loadUserIdentifications(): MutableMap<String, UserIdentBapi> {
        val savedUserIdentifications: String?
        = sharedPreferences.getString(
            SAVED_USER_IDENTIFICATIONS_SHARED_PREFERENCES_KEY,
            null
        )
        // A missing entry gives a new empty mutable map, so callers can add or remove entries
        // without a null check.
        return savedUserIdentifications
        ?.let {
            val innerTypeReference = object : TypeReference<MutableMap<String, UserIdentBapi>>() {}
            objectMapper.readFromString(
                savedUserIdentifications,
                innerTypeReference
            )
        }
        ?: mutableMapOf()
    }

    private fun saveUserIdentifications(users: Map<String, UserIdentBapi>) {
        // Each call replaces the previous JSON with the full map, and the editor's apply() writes
        // it asynchronously.
        sharedPreferences.edit()
        .apply {
            val key = SAVED_USER_IDENTIFICATIONS_SHARED_PREFERENCES_KEY
            val value = objectMapper.writeAsString(users)
            putString(key, value)
        }
        .apply()
    }

    fun getUserIdentification(
        userId: String,
        bankCode: String
    ): UserIdentification? {
        // Returns null when no record is stored for this user and bank code pair.
        return loadUserIdentifications()[buildUserKey(userId, bankCode)]?.let {
            UserIdentification(
                dto = it
            )
        }
    }

    fun removeUserIdentification(
        user: String,
        bankCode: String
    ) {
        // Removing a key that is absent still rewrites the stored map, unchanged.
        val savedIdentifications = loadUserIdentifications()
        savedIdentifications.remove(buildUserKey(user, bankCode))
        saveUserIdentifications(users = savedIdentifications)
    }

    fun saveUserIdentification(
        userId: String,
        bankCode: String,
        identification: UserIdentification
    ) {
        val savedIdentifications = loadUserIdentifications()
        // An existing record for the same user and bank code pair is overwritten.
        savedIdentifications[buildUserKey(userId, bankCode)] = identification.toDto()
        saveUserIdentifications(users = savedIdentifications)
    }

    private companion object {
        const val LOGIN_USER_SHARED_PREFERENCES: String =
            "LOGIN_USER_SHARED_PREFERENCES"
        const val SAVED_USER_IDENTIFICATIONS_SHARED_PREFERENCES_KEY: String =
            "SAVED_USER_IDENTIFICATION_LIST"
    }
}
