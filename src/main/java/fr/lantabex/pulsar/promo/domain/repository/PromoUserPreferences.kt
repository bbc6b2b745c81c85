/*
 * Stores per-promo display and click counters in preferences, with keys built through userMapper,
 * and answers capping checks by comparing a counter against a limit. cleanCache runs when a new
 * promo set arrives. Depending on the stored reset date, it either drops the counters of promos no
 * longer listed or wipes the whole store, then records the set so the next run can tell which
 * promos went stale. markFlushed clears one promo's counters and stores its flush date.
 */
package fr.lantabex.pulsar.promo.domain.repository

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import fr.lantabex.pulsar.sdk.domain.mapper.UserMapper
import fr.lantabex.pulsar.sdk.utils.extension.android.getSecurePreferences
import java.time.LocalDate
import timber.log.Timber

class PromoUserPreferences(
    private val sharedPreferences: SharedPreferences,
    private val userMapper: UserMapper
) {

    /**
     * Opens the preferences named by PROMO_SHARED_PREFERENCE through getSecurePreferences.
     */
    constructor(context: Context, userMapper: UserMapper) : this(context.getSecurePreferences(PROMO_SHARED_PREFERENCE), userMapper)

    /**
     * If the given reset date is the same as or earlier than the stored one, only stale counters
     * are removed; if it is later, or none is stored, everything is cleared. An unparsable date
     * skips the comparison and keeps the stored reset date.
     */
    fun cleanCache(date: String?, currentPromo: List<String>) {
        val newResetDate: LocalDate? = parseDate(date)
        if (newResetDate != null) {
            val lastResetDate: LocalDate? = parseDate(sharedPreferences.getString(PROMO_KEY_CAPPING_RESET_DATE, ""))
            Timber.d("Cleaning promo cache older than $date. Last clean was $lastResetDate.")
            if (lastResetDate != null && !lastResetDate.isBefore(newResetDate)) {
                removeStaleEntries(currentPromo)
            } else {
                sharedPreferences.edit {
                    clear()
                }
            }
            // Written after any clear() so the new reset date survives it, and a later call with
            // the same date then only prunes stale entries.
            sharedPreferences.edit {
                putString(PROMO_KEY_CAPPING_RESET_DATE, newResetDate.toString())
            }
        } else {
            Timber.d("No cleaning date for promo cache cleaning.")
            removeStaleEntries(currentPromo)
        }
        // Saved last, so even after a full clear this set is what the next call compares against.
        saveCurrentPromo(currentPromo)
    }

    // Drops the counters of promos that are no longer part of the current set.
    private fun removeStaleEntries(currentPromo: List<String>) {
        getCurrentPromoKeys()
            .filter { it !in currentPromo }
            .forEach { key ->
                sharedPreferences.edit {
                    remove(userMapper.appendScopedSuffix(PROMO_KEY_NATIVE_AD_DISPLAY, key))
                    remove(userMapper.appendScopedSuffix(PROMO_KEY_NATIVE_AD_CLICK, key))
                }
            }
    }

    fun markFlushed(id: String, date: String) {
        sharedPreferences.edit {
            remove(userMapper.appendScopedSuffix(PROMO_KEY_NATIVE_AD_DISPLAY, id))
            remove(userMapper.appendScopedSuffix(PROMO_KEY_NATIVE_AD_CLICK, id))
            putString(userMapper.appendScopedSuffix(PROMO_KEY_CAPPING_FLUSH_DATE, id), date)
        }
    }

    fun getFlushDate(id: String) = sharedPreferences.getString(userMapper.appendScopedSuffix(PROMO_KEY_CAPPING_FLUSH_DATE, id), "")

    /**
     * Reads the count, 0 when absent, and writes it plus one, so 2 becomes 3.
     */
    fun incrementClickCount(id: Int) {
        val clickCount = getClickCount(id)
        sharedPreferences.edit {
            putInt(userMapper.appendIndex(PROMO_KEY_NATIVE_AD_CLICK, id), clickCount + 1)
        }
    }

    fun incrementDisplayCount(id: Int) {
        val displayCount = getDisplayCount(id)
        sharedPreferences.edit {
            putInt(userMapper.appendIndex(PROMO_KEY_NATIVE_AD_DISPLAY, id), displayCount + 1)
        }
    }

    private fun getClickCount(id: Int) = sharedPreferences.getInt(userMapper.appendIndex(PROMO_KEY_NATIVE_AD_CLICK, id), 0)

    private fun getDisplayCount(id: Int) = sharedPreferences.getInt(userMapper.appendIndex(PROMO_KEY_NATIVE_AD_DISPLAY, id), 0)

    /**
     * Capped once the count reaches the limit: count 3 with capping 3 is capped, and a capping of
     * 0 is capped from the start.
     */
    fun isClickCapped(id: Int, clickCapping: Int): Boolean = getClickCount(id) >= clickCapping

    fun isDisplayCapped(id: Int, displayCapping: Int): Boolean = getDisplayCount(id) >= displayCapping

    private fun getCurrentPromoKeys(): List<String> =
        sharedPreferences.getStringSet(userMapper.appendUserHash(PROMO_KEY_NATIVE_AD_CURRENT), emptySet())?.toList().orEmpty()

    // Returns null when the value is missing or not an ISO date.
    private fun parseDate(date: String?): LocalDate? =
        try {
            // A null input throws here too and is caught, giving null.
            LocalDate.parse(date)
        } catch (e: Throwable) {
            null
        }

    private fun saveCurrentPromo(currentPromo: List<String>) {
        sharedPreferences.edit {
            putStringSet(userMapper.appendUserHash(PROMO_KEY_NATIVE_AD_CURRENT), currentPromo.toSet())
        }
    }

    companion object {
        const val PROMO_SHARED_PREFERENCE = "PROMO_SHARED_PREFERENCE"
        private const val PROMO_KEY_NATIVE_AD_CLICK = "PROMO_KEY_NATIVE_AD_CLICK"
        private const val PROMO_KEY_NATIVE_AD_DISPLAY = "PROMO_KEY_NATIVE_AD_DISPLAY"
        private const val PROMO_KEY_NATIVE_AD_CURRENT = "PROMO_KEY_NATIVE_AD_CURRENT"
        private const val PROMO_KEY_CAPPING_RESET_DATE = "PROMO_KEY_CAPPING_RESET_DATE"
        private const val PROMO_KEY_CAPPING_FLUSH_DATE = "PROMO_KEY_CAPPING_FLUSH_DATE"
    }
}
