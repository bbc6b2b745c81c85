package fr.lantabex.pulsar.sdk.domain.dao

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import fr.lantabex.pulsar.sdk.utils.extension.android.getSecurePreferences
import java.time.LocalDate

/**
 * Preferences related to the tag manager.
 */
internal class TagManagerDao(
    private val sharedPreferences: SharedPreferences
) {
    /**
     * Until updateLastConnectionDate runs, getLastConnectionDate reads the default 0 and returns
     * epoch day 0.
     */
    constructor(context: Context) : this(
        context.getSecurePreferences(PREFERENCES_NAME)
    )

    /**
     * The last connection date (used for tag manager).
     */
    fun getLastConnectionDate(): LocalDate =
        LocalDate.ofEpochDay(sharedPreferences.getLong(LAST_CONNECTION_KEY, 0))

    /**
     * Set the last connection date to today
     */
    fun updateLastConnectionDate() {
        sharedPreferences.edit {
            // Stored as a day count in the device's default time zone, so the time of day is
            // dropped.
            val todayEpochDay = LocalDate.now()
                .toEpochDay()
            putLong(LAST_CONNECTION_KEY, todayEpochDay)
        }
    }

    companion object {
        private const val PREFERENCES_NAME = "TAG_MANAGER_SHARED_PREFERENCES"
        private const val LAST_CONNECTION_KEY = "LAST_CONNECTION_KEY"
    }
}
