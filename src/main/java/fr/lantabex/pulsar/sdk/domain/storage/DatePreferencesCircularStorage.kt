package fr.lantabex.pulsar.sdk.domain.storage

import android.content.SharedPreferences
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import java.time.LocalDateTime

internal open class DatePreferencesCircularStorage(
    private val preferences: SharedPreferences,
    key: String,
    pulsarConfiguration: PulsarConfiguration,
    size: Int,
) : CircularStorage<LocalDateTime>(size) {

    // Key is scoped to the current user and bank
    private val storageKey = StringBuilder()
        .append(key).append(
            (pulsarConfiguration.userParameters.userId +
                pulsarConfiguration.userParameters.bankCode).hashCode()
        ).toString()

    /**
     * A missing key or null result reads as an empty history.
     */
    private fun loadStrings(specificKey: String): Set<String> {
        return preferences.getStringSet(specificKey, setOf()) ?: setOf()
    }

    /**
     * Saved as a string set, so equal timestamps merge into one and reloaded items are sorted
     * oldest first.
     */
    override var items: List<LocalDateTime>
        get() = loadStrings(storageKey)
            .fold(listOf<LocalDateTime>()) { acc, value ->
                acc + LocalDateTime.parse(value)
            }
            .sorted()
        set(value) {
            // apply() updates the in-memory preferences at once and writes to disk later, so the
            // next read sees the new items.
            preferences
                .edit()
                .putStringSet(storageKey, value.map { it.toString() }.toSet())
                .apply()
        }

    companion object {
        const val DEFAULT_SIZE = 8
    }
}
