/*
 * Tracks display and click counters per contract promotion together with the date they were last
 * flushed, all in a dedicated preferences store keyed through UserMapper. The set methods bump or
 * overwrite a counter, the capped checks compare it with a caller-given limit, and resetCapping
 * removes the scoped counter entries and writes the supplied date in one edit.
 */
package fr.lantabex.pulsar.promo.domain.repository

import android.content.Context
import android.content.SharedPreferences
import fr.lantabex.pulsar.sdk.domain.mapper.UserMapper
import fr.lantabex.pulsar.sdk.utils.extension.android.getSecurePreferences

class PromoContractUserPreferences(
    private val sharedPreferences: SharedPreferences,
    private val userMapper: UserMapper,
) {

    /**
     * Keeps contract entries under a store name distinct from the client and news classes.
     */
    constructor(context: Context, userMapper: UserMapper) : this(
        context.getSecurePreferences(PROMO_CONTRACT_SHARED_PREFERENCE),
        userMapper
    )

    fun resetCapping(id: String, date: String) {
        sharedPreferences.edit().apply {
            remove(userMapper.appendScopedSuffix(PROMO_KEY_CONTRACT_DISPLAY, id))
            remove(userMapper.appendScopedSuffix(PROMO_KEY_CONTRACT_CLICK, id))
            putString(userMapper.appendScopedSuffix(PROMO_KEY_CONTRACT_CAPPING_FLUSH_DATE, id), date)
            apply()
        }
    }

    /**
     * Missing dates come back as an empty string rather than null.
     */
    fun getCappingFlushDate(id: String): String? {
        return sharedPreferences.getString(
            userMapper.appendScopedSuffix(PROMO_KEY_CONTRACT_CAPPING_FLUSH_DATE, id),
            ""
        )
    }

    fun setClickCount(id: Int, forcedValue: Int? = null) {
        sharedPreferences.edit().apply {
            putInt(
                userMapper.appendIndex(PROMO_KEY_CONTRACT_CLICK, id),
                forcedValue ?: getClickCount(id) + 1
            )
            // apply() changes memory at once and saves to disk later, so an immediate
            // isClickCapped already sees the new count.
            apply()
        }
    }

    private fun getClickCount(id: Int) =
        sharedPreferences.getInt(userMapper.appendIndex(PROMO_KEY_CONTRACT_CLICK, id), 0)

    fun setDisplayCount(id: Int, forcedValue: Int? = null) {
        sharedPreferences.edit().apply {
            putInt(
                userMapper.appendIndex(PROMO_KEY_CONTRACT_DISPLAY, id),
                forcedValue ?: getDisplayCount(id) + 1
            )
            apply()
        }
    }

    private fun getDisplayCount(id: Int) =
        sharedPreferences.getInt(userMapper.appendIndex(PROMO_KEY_CONTRACT_DISPLAY, id), 0)

    fun isClickCapped(id: Int, clickCapping: Int) = getClickCount(id) >= clickCapping

    /**
     * A display count of 0 with displayCapping 0 is already capped, since the test is
     * greater-or-equal.
     */
    fun isDisplayCapped(id: Int, displayCapping: Int) =
        getDisplayCount(id) >= displayCapping

    companion object {
        private const val PROMO_CONTRACT_SHARED_PREFERENCE = "PROMO_CONTRACT_SHARED_PREFERENCE"
        private const val PROMO_KEY_CONTRACT_CLICK = "PROMO_KEY_CONTRACT_CLICK"
        private const val PROMO_KEY_CONTRACT_DISPLAY = "PROMO_KEY_CONTRACT_DISPLAY"
        private const val PROMO_KEY_CONTRACT_CAPPING_FLUSH_DATE = "PROMO_KEY_CONTRACT_CAPPING_FLUSH_DATE"
    }
}
