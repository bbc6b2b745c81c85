/*
 * Keeps display and click counts for news promotions and a capping flush date in its own
 * preferences store, with keys derived by UserMapper. Unlike the client and contract stores it
 * only offers increments, so counts rise by one per call and cannot be set here to a chosen value.
 */
package fr.lantabex.pulsar.promo.domain.repository

import android.content.Context
import android.content.SharedPreferences
import fr.lantabex.pulsar.sdk.domain.mapper.UserMapper
import fr.lantabex.pulsar.sdk.utils.extension.android.getSecurePreferences

class PromoNewsUserPreferences(
    private val sharedPreferences: SharedPreferences,
    private val userMapper: UserMapper
) {

    constructor(context: Context, userMapper: UserMapper) : this(
        context.getSecurePreferences(PROMO_NEWS_SHARED_PREFERENCE),
        userMapper
    )

    /**
     * Uses appendScopedSuffix with the String id for all three keys, while the counters below are
     * written through appendIndex with an Int id.
     */
    fun resetCapping(id: String, date: String) {
        sharedPreferences.edit().apply {
            remove(userMapper.appendScopedSuffix(PROMO_KEY_NEWS_DISPLAY, id))
            remove(userMapper.appendScopedSuffix(PROMO_KEY_NEWS_CLICK, id))
            putString(userMapper.appendScopedSuffix(PROMO_KEY_CAPPING_FLUSH_DATE, id), date)
            apply()
        }
    }

    fun getCappingFlushDate(id: String): String? {
        return sharedPreferences.getString(
            userMapper.appendScopedSuffix(PROMO_KEY_CAPPING_FLUSH_DATE, id),
            ""
        )
    }

    /**
     * Reads the current count, defaulting to 0, and writes it back plus one: three calls on a
     * fresh id leave 3.
     */
    fun incrementClickCount(id: Int) {
        sharedPreferences.edit().apply {
            putInt(userMapper.appendIndex(PROMO_KEY_NEWS_CLICK, id), getClickCount(id) + 1)
            apply()
        }
    }

    private fun getClickCount(id: Int) =
        sharedPreferences.getInt(userMapper.appendIndex(PROMO_KEY_NEWS_CLICK, id), 0)

    fun incrementDisplayCount(id: Int) {
        sharedPreferences.edit().apply {
            putInt(userMapper.appendIndex(PROMO_KEY_NEWS_DISPLAY, id), getDisplayCount(id) + 1)
            apply()
        }
    }

    private fun getDisplayCount(id: Int) =
        sharedPreferences.getInt(userMapper.appendIndex(PROMO_KEY_NEWS_DISPLAY, id), 0)

    fun isClickCapped(id: Int, clickCapping: Int) = getClickCount(id) >= clickCapping

    /**
     * True once the display count reaches the limit, so a limit of 2 reports capped after two
     * increments.
     */
    fun isDisplayCapped(id: Int, displayCapping: Int) = getDisplayCount(id) >= displayCapping

    companion object {
        private const val PROMO_NEWS_SHARED_PREFERENCE = "PROMO_NEWS_SHARED_PREFERENCE"
        private const val PROMO_KEY_NEWS_CLICK = "PROMO_KEY_NEWS_CLICK"
        private const val PROMO_KEY_NEWS_DISPLAY = "PROMO_KEY_NEWS_DISPLAY"
        private const val PROMO_KEY_CAPPING_FLUSH_DATE = "PROMO_KEY_CAPPING_FLUSH_DATE"
    }
}
