/*
 * Keeps a map of feature names to string values for the current user, stored as one
 * JSON-serialized UserDataPref in a preferences file. The storage key is the configuration's
 * current userId hashed to Base64 by HashComputer, so every call acts on whichever user the
 * configuration holds at that moment. setFeature and removeFeature each read the whole record,
 * change one entry and write the whole record back. getFeatureValue only reads.
 */
package fr.lantabex.pulsar.sdk.domain.dao

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.mapper.ObjectMapperWrapper
import fr.lantabex.pulsar.sdk.domain.model.UserParameters
import fr.lantabex.pulsar.sdk.domain.model.userdata.UserDataPref
import fr.lantabex.pulsar.sdk.ui.utils.hash.HashComputer
import fr.lantabex.pulsar.sdk.utils.extension.android.getSecurePreferences

/**
 * Manages the data preferences linked to the current user.
 */
internal class UserDataPreferencesDao(
    private val sharedPreferences: SharedPreferences,
    private val configuration: PulsarConfiguration,
    private val objectMapper: ObjectMapperWrapper,
    private val hashComputer: HashComputer
) {

    constructor(
        context: Context,
        configuration: PulsarConfiguration,
        objectMapper: ObjectMapperWrapper,
        hashComputer: HashComputer
    ) : this(
        context.getSecurePreferences(PREFERENCES_NAME),
        configuration,
        objectMapper,
        hashComputer
    )

    fun getUserParameters(): UserParameters = this.configuration.userParameters

    /**
     * Returns null when the current user has no stored record yet.
     */
    private fun getUserDataPref(): UserDataPref? =
        sharedPreferences.getString(hashIdentifier(getUserParameters().userId), null)?.let {
            objectMapper.readFromString<UserDataPref?>(
                it,
                object : TypeReference<UserDataPref>() {}
            )
        }

    private fun saveUserDataPref(userDisplayFeatures: UserDataPref) {
        putString(
            hashIdentifier(getUserParameters().userId),
            objectMapper.writeAsString(userDisplayFeatures)
        )
    }

    fun setFeature(featureName: String, value: String) {
        // With no record yet, this starts from a fresh UserDataPref, so the first setFeature
        // creates the record.
        val featuresWrapper = getUserDataPref() ?: UserDataPref()
        // Adding a pair to the map builds a new map in which an existing value for featureName is
        // replaced.
        featuresWrapper.features = featuresWrapper.features + (featureName to value)
        saveUserDataPref(featuresWrapper)
    }

    fun removeFeature(featureName: String) {
        val featuresWrapper = getUserDataPref() ?: UserDataPref()
        // The key stays in the map with an empty value. Afterwards getFeatureValue returns "",
        // just as it does for a name that was never set.
        featuresWrapper.features = featuresWrapper.features + (featureName to "")
        saveUserDataPref(featuresWrapper)
    }

    fun getFeatureValue(featureName: String): String {
        val featuresWrapper = getUserDataPref()
        val features = featuresWrapper?.features ?: mapOf()
        // A missing key, a null value and a missing record all give "".
        return if (features.containsKey(featureName)) features[featureName] ?: "" else ""
    }

    private fun hashIdentifier(identifier: String): String {
        // The hashed id, not the raw userId, becomes the preference key.
        return hashComputer.hashToBase64(identifier)
    }

    /**
     * Writes the given key exactly as passed, with no hashing, unlike saveUserDataPref.
     */
    fun putString(key: String, value: String) {
        sharedPreferences.edit {
            putString(key, value)
        }
    }

    companion object {
        private const val PREFERENCES_NAME = "USER_DATA_SHARED_PREFERENCES"
    }
}
