/*
 * Keeps per-user boolean feature flags in preferences opened through getSecurePreferences, with
 * one JSON-serialized UserDisplayFeatures object stored for each user. Reads and writes resolve
 * the user through configuration.userParameters at call time, so the entry they touch follows
 * whichever user the configuration holds at that moment. setFeatureEnabled reads the stored
 * object, changes one flag and writes the whole object back. isFeatureEnabled only reads and never
 * writes.
 */
package fr.lantabex.pulsar.sdk.domain.dao

import android.content.Context
import android.content.SharedPreferences
import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.mapper.ObjectMapperWrapper
import fr.lantabex.pulsar.sdk.domain.model.UserParameters
import fr.lantabex.pulsar.sdk.domain.model.userfeatures.UserDisplayFeatures
import fr.lantabex.pulsar.sdk.ui.utils.hash.HashComputer
import fr.lantabex.pulsar.sdk.utils.extension.android.getSecurePreferences
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse

class UserDisplayFeaturesDao(
    private val sharedPreferences: SharedPreferences,
    private val configuration: PulsarConfiguration,
    private val objectMapper: ObjectMapperWrapper,
    private val hashComputer: HashComputer,
) {

    /**
     * Instances built from a Context open the preferences file named by
     * USER_DISPLAY_FEATURES_SHARED_PREFERENCES, so they all share that file.
     */
    constructor(
        context: Context,
        configuration: PulsarConfiguration,
        objectMapper: ObjectMapperWrapper,
        hashComputer: HashComputer,
    ) : this(
        sharedPreferences = context.getSecurePreferences(USER_DISPLAY_FEATURES_SHARED_PREFERENCES),
        configuration = configuration,
        objectMapper = objectMapper,
        hashComputer = hashComputer,
    )

    // Features are stored per user, under a hash of the current user's id
    private val displayedFeatures: UserDisplayFeatures?
        get() {
            // saveDisplayedFeatures derives its key with the same hashing, so a change to the key
            // in one place alone would stop reads from finding what writes stored.
            val key = hashIdentifier(currentUserParameters.userId)
            val string = sharedPreferences.getString(key, null)
            // A user with no entry gives null rather than an empty object, and callers supply the
            // defaults.
            return string?.let {
                objectMapper.readFromString(string, object : TypeReference<UserDisplayFeatures>() {})
            }
        }

    private fun hashIdentifier(identifier: String): String {
        return hashComputer.hashToBase64(identifier)
    }

    private fun putPreference(key: String, value: String) {
        // The outer apply() on the editor queues the write asynchronously, while the inner apply {
        // } is only Kotlin's scope function used to call putString.
        sharedPreferences.edit()
            .apply {
                putString(key, value)
            }
            .apply()
    }

    private fun saveDisplayedFeatures(userDisplayFeatures: UserDisplayFeatures) {
        putPreference(
            key = hashIdentifier(currentUserParameters.userId),
            value = objectMapper.writeAsString(userDisplayFeatures),
        )
    }

    val currentUserParameters: UserParameters
        get() {
            return configuration.userParameters
        }

    fun isFeatureEnabled(featureName: String): Boolean {
        val features = displayedFeatures?.features.orEmpty()

        // An absent name and a null lookup result both end as false. For example, with features
        // {"x" to true}, "x" gives true and "y" gives false.
        return if (featureName in features) {
            features[featureName].orFalse()
        } else {
            false
        }
    }

    fun setFeatureEnabled(featureName: String, value: Boolean) {
        // A user with nothing stored starts from a new UserDisplayFeatures, which is written only
        // if the check below passes.
        val userDisplayFeatures = displayedFeatures ?: UserDisplayFeatures()
        // Only persist when the stored value is missing or differs
        if (userDisplayFeatures.features.filter { (kind, _) ->
                kind == featureName
            }.takeIf { it.isNotEmpty() }?.values?.first() != value) {
            // Example: with {"a" to true} stored, setting "a" to true finds true and skips the
            // write, while setting "a" to false, or "b" to any value, reaches here and rewrites
            // the whole object.
            userDisplayFeatures.features += featureName to value
            saveDisplayedFeatures(userDisplayFeatures)
        }
    }

    private companion object {
        const val USER_DISPLAY_FEATURES_SHARED_PREFERENCES = "USER_DISPLAY_FEATURES_SHARED_PREFERENCES"
    }
}
