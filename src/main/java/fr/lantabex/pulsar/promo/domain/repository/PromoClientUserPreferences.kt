/*
 * Stores per-promotion display and click counters and a capping flush date in a preferences store,
 * building every key through UserMapper from a base key and the promo id. Callers raise or force
 * counters with the set methods, test them against a limit with the capped checks, and call
 * resetCapping to drop entries and save a new date.
 */
package fr.lantabex.pulsar.promo.domain.repository

import android.content.Context
import android.content.SharedPreferences
import fr.lantabex.pulsar.sdk.domain.mapper.UserMapper
import fr.lantabex.pulsar.sdk.utils.extension.android.getSecurePreferences

class PromoClientUserPreferences(
    private val sharedPreferences: SharedPreferences,
    private val userMapper: UserMapper,
) {

    constructor(context: Context, userMapper: UserMapper) : this(
        context.getSecurePreferences(PROMO_CLIENT_SHARED_PREFERENCE),
        userMapper
    )

    /**
     * One editor holds both removals and the new date, so they apply together; keys here come from
     * appendScopedSuffix with a String id, while the counters use appendIndex with an Int id.
     */
    fun resetCapping(id: String, date: String) {
        sharedPreferences.edit().apply {
            remove(userMapper.appendScopedSuffix(PROMO_KEY_CLIENT_DISPLAY, id))
            remove(userMapper.appendScopedSuffix(PROMO_KEY_CLIENT_CLICK, id))
            putString(userMapper.appendScopedSuffix(PROMO_KEY_CLIENT_CAPPING_FLUSH_DATE, id), date)
            apply()
        }
    }

    fun getCappingFlushDate(id: String): String? {
        return sharedPreferences.getString(
            userMapper.appendScopedSuffix(PROMO_KEY_CLIENT_CAPPING_FLUSH_DATE, id),
            ""
        )
    }

    /**
     * The elvis binds looser than the addition, so a forcedValue is stored as is, else the stored
     * count plus one: nothing stored reads 0 and writes 1, while forcedValue 0 writes 0.
     */
    fun setClickCount(id: Int, forcedValue: Int? = null) {
        sharedPreferences.edit().apply {
            putInt(
                userMapper.appendIndex(PROMO_KEY_CLIENT_CLICK, id),
                forcedValue ?: getClickCount(id) + 1
            )
            apply()
        }
    }

    private fun getClickCount(id: Int) =
        sharedPreferences.getInt(userMapper.appendIndex(PROMO_KEY_CLIENT_CLICK, id), 0)

    fun setDisplayCount(id: Int, forcedValue: Int? = null) {
        sharedPreferences.edit().apply {
            putInt(
                userMapper.appendIndex(PROMO_KEY_CLIENT_DISPLAY, id),
                forcedValue ?: getDisplayCount(id) + 1
            )
            apply()
        }
    }

    private fun getDisplayCount(id: Int) =
        sharedPreferences.getInt(userMapper.appendIndex(PROMO_KEY_CLIENT_DISPLAY, id), 0)

    /**
     * With a limit of 3, counts 0 to 2 are open and 3 or more are capped.
     */
    fun isClickCapped(id: Int, clickCapping: Int) = getClickCount(id) >= clickCapping

    fun isDisplayCapped(id: Int, displayCapping: Int) =
        getDisplayCount(id) >= displayCapping

    companion object {
        private const val PROMO_CLIENT_SHARED_PREFERENCE = "PROMO_CLIENT_SHARED_PREFERENCE"
        private const val PROMO_KEY_CLIENT_CLICK = "PROMO_KEY_CLIENT_CLICK"
        private const val PROMO_KEY_CLIENT_DISPLAY = "PROMO_KEY_CLIENT_DISPLAY"
        private const val PROMO_KEY_CLIENT_CAPPING_FLUSH_DATE = "PROMO_KEY_CLIENT_CAPPING_FLUSH_DATE"
    }
}
