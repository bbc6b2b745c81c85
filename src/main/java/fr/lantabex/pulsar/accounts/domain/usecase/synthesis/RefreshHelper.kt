/*
 * Throttles refreshes per user by keeping the epoch-second time of the last refresh in secure
 * preferences, under a key built from the current user id. saveRefreshTime records that time, and
 * isRefreshDue measures from it. timer2 is unrelated to the stored time and only gives a fixed
 * two-second delay.
 */
package fr.lantabex.pulsar.accounts.domain.usecase.synthesis

import android.content.Context
import androidx.core.content.edit
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.utils.date.toEpochSeconds
import fr.lantabex.pulsar.sdk.utils.extension.android.getSecurePreferences
import io.reactivex.rxjava3.core.Observable
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit

class RefreshHelper(
    context: Context,
    private val configuration: PulsarConfiguration
) {

    companion object {
        private const val STABILITY_WAITING_TIME_SECONDS = 2L
        // minimum delay between two refreshes
        private const val REFRESH_DELAY_SECONDS = 120L
    }

    private val preferences = context.getSecurePreferences("REFRESH_SHARED_PREFERENCES")

    /**
     * Reads 0 when nothing is saved for this user, so a user with no recorded refresh is due at
     * once.
     */
    private val lastRefreshTime get() = preferences.getLong(getUserId() + "_LAST_REFRESH_TIME_KEY", 0)

    private fun getUserId() = configuration.userParameters.userId

    fun timer2(): Observable<Long> = Observable.timer(STABILITY_WAITING_TIME_SECONDS, TimeUnit.SECONDS)

    fun saveRefreshTime() {
        preferences.edit {
            putLong(getUserId() + "_LAST_REFRESH_TIME_KEY", LocalDateTime.now().toEpochSeconds())
        }
    }

    fun isRefreshDue(): Boolean {
        // Example: saved at 1000 and now 1120 gives 120, which is not due; at 1121 it is due,
        // because the comparison is strict.
        val time = LocalDateTime.now().toEpochSeconds() - lastRefreshTime
        return time > REFRESH_DELAY_SECONDS
    }
}
