/*
 * Persists cookie consent state in SharedPreferences: one boolean per CookieConsentType under a
 * prefixed category key, plus the time consent was last asked. Missing keys read as false and 0,
 * so an unsaved category reads as refused and an unset date reads as never asked.
 */
package fr.lantabex.pulsar.sdk.datasource.cookieconsent

import android.content.SharedPreferences
import androidx.core.content.edit

class CookieConsentPreferencesDao(private val sharedPreferences: SharedPreferences) {

    /**
     * For example, ADVERTISING maps to COOKIE_CONSENT_CATEGORY_PREFIX_DISPLAY_ADS.
     */
    private fun getCategoryKey(consentType: CookieConsentType): String =
        "${COOKIE_CONSENT_CATEGORY_PREFIX}${consentType.getCategoryName()}"

    fun getLastAskedDate(): Long {
        return sharedPreferences.getLong(COOKIE_CONSENT_LAST_ASKED_DATE, 0)
    }

    fun getAllConsents(): Map<CookieConsentType, Boolean> {
        val storedValues: MutableMap<CookieConsentType, Boolean> = mutableMapOf()
        // Every enum entry is read, so the map always contains all types even if they were never
        // saved.
        CookieConsentType.entries.forEach { consentType ->
            val categoryKey = getCategoryKey(consentType)
            val storedValue = sharedPreferences.getBoolean(categoryKey, false)
            storedValues[consentType] = storedValue
        }
        return storedValues
    }

    fun saveLastAskedDate() {
        // commit = true writes synchronously, while saveConsents uses the default asynchronous
        // apply.
        sharedPreferences.edit(commit = true) {
            putLong(COOKIE_CONSENT_LAST_ASKED_DATE, System.currentTimeMillis())

        }
    }

    fun saveConsents(cookies: Map<CookieConsentType, Boolean>) {
        sharedPreferences.edit {
            // Only the types present in the map are written; the others keep their stored values.
            cookies.forEach { consent ->
                val categoryKey = getCategoryKey(consent.key)
                putBoolean(categoryKey, consent.value)
            }
        }
    }

    private companion object {
        const val COOKIE_CONSENT_LAST_ASKED_DATE = "COOKIE_CONSENT_LAST_ASKED_DATE"
        const val COOKIE_CONSENT_CATEGORY_PREFIX = "COOKIE_CONSENT_CATEGORY_PREFIX_"
    }
}
