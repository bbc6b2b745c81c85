/*
 * Records cookie consent choices through CookieConsentPreferencesDao and renders them as
 * pipe-separated strings. saveConsents stores the choices and the time they were asked, then
 * notifies the one registered callback. Consent counts as required when it was never asked or was
 * asked more than 180 days ago, and in that case the rendered strings carry no category entries.
 * toConsentString and toCookieString both build on getConsentAsKeyValue, which maps each category
 * to a numbered code sorted by that number.
 */
package fr.lantabex.pulsar.sdk.datasource.cookieconsent

import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toInt
import java.util.concurrent.TimeUnit

class CookieConsentManager(private val cookieConsentPreferencesDao: CookieConsentPreferencesDao) {

    /**
     * Only one callback is held: setting another replaces it, and while it is null, saves notify
     * no one.
     */
    private var consentCallback: CookieConsentCallback? = null

    fun setConsentCallback(cookieConsentCallback: CookieConsentCallback) {
        consentCallback = cookieConsentCallback
    }

    fun saveConsents(cookies: Map<CookieConsentType, Boolean>) {
        cookieConsentPreferencesDao.saveConsents(cookies)
        // The asked date is written even for an empty map, which restarts the validity window.
        cookieConsentPreferencesDao.saveLastAskedDate()
        consentCallback?.onConsentUpdated()
    }

    fun isConsentRequired(): Boolean {
        val lastAskedDate = cookieConsentPreferencesDao.getLastAskedDate()
        // 0 is the DAO's default when no date has been stored, meaning never asked.
        if (lastAskedDate == 0L) {
            return true
        }
        val elapsedTime = System.currentTimeMillis() - lastAskedDate
        // Whole days only: 180 days and some hours still counts as valid, and consent is required
        // again from 181 days.
        return TimeUnit.MILLISECONDS.toDays(elapsedTime) > consentValidityDays
    }

    fun getLastAskedDate() = cookieConsentPreferencesDao.getLastAskedDate()

    fun getConsentMap(): Map<CookieConsentType, Boolean> =
        cookieConsentPreferencesDao.getAllConsents()


    private fun getConsentAsKeyValue(): List<String> {

        // Consent never asked or no longer valid: no consent values are sent
        if (isConsentRequired()) {
            return mutableListOf<String>()
        }

        // getConsentMap holds every category, so all three codes appear here.
        val consentStringsList = getConsentMap().map { consent ->
            when (consent.key) {
                CookieConsentType.ADVERTISING -> "c3:" + consent.value.toInt()
                CookieConsentType.PERSONALIZATION -> "c6:" + consent.value.toInt()
                CookieConsentType.CRM -> "c15:" + consent.value.toInt()
            }
        }.toMutableList()
        // c1:1 is always added, so a valid consent yields four entries.
        consentStringsList.add(0, "c1:1")

        // Sorting on all the digits of each entry gives c1, c3, c6, c15: "c1:1" becomes 11, "c3:0"
        // becomes 30 and "c15:1" becomes 151.
        consentStringsList.sortWith { first, second ->
            // keep only the digits of each entry in order to be able to sort on Int
            val firstValue = first.filter { it.isDigit() }.toInt()

            // then subtract with the second value
            firstValue - second.filter { it.isDigit() }.toInt()
        }

        return consentStringsList
    }

    fun toConsentString(): String {
        // Empty when consent is required; otherwise it is the four sorted entries joined by "|".
        return getConsentAsKeyValue().joinToString("|")
    }

    fun toCookieString(timestamp: Long): String {

        // These entries are appended even when consent is required, so the cookie always carries
        // ts and consent.
        val otherConsentStringsList = listOf("ts:$timestamp", "consent:true")

        val cookiesStringList = getConsentAsKeyValue() + otherConsentStringsList

        return "CONSENTMGR=" + cookiesStringList.joinToString("|")
    }

    companion object {
        private const val consentValidityDays = 180
    }
}
