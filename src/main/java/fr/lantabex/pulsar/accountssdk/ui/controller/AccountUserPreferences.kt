/*
 * Stores per-user display preferences and the last feedback prompt date in the wrapped user
 * preferences. Every key is a companion template whose %s is filled with the hashed user id, so
 * each user gets separate entries. Boolean flags read as true until something stores false.
 */
package fr.lantabex.pulsar.accountssdk.ui.controller

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.model.toHashUserId
import fr.lantabex.pulsar.sdk.ui.controller.AndroidUserPreferencesWrapper
import fr.lantabex.pulsar.sdk.ui.utils.hash.HashComputer
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class AccountUserPreferences(
    private val configuration: PulsarConfiguration,
    private val userPrefs: AndroidUserPreferencesWrapper,
    private val hashComputer: HashComputer,
) {

    /**
     * Recomputed on each access, so reads and writes always follow the current configuration's
     * user.
     */
    private val hashedUserId: String
        get() = configuration.userParameters.toHashUserId(hashComputer)

    /**
     * Null when nothing is stored; the ISO_DATE text written by setFeedbackPromptDate parses back
     * to the same LocalDate.
     */
    val feedbackPromptDate: LocalDate?
        get() = userPrefs.getString(
            String.format(PREF_FEEDBACK_PROMPT_DATE, hashedUserId),
            null,
        )?.let { LocalDate.parse(it, DateTimeFormatter.ISO_DATE) }

    fun setFeedbackPromptDate(date: LocalDate) {
        userPrefs.putString(
            String.format(PREF_FEEDBACK_PROMPT_DATE, hashedUserId),
            date.format(DateTimeFormatter.ISO_DATE),
        )
    }

    fun shouldShowInformation() =
        userPrefs.getBoolean(
            String.format(PREF_SHOULD_SHOW_INFORMATION, hashedUserId),
            true,
        )

    fun shouldShowFeedback() =
        userPrefs.getBoolean(
            String.format(PREF_SHOULD_SHOW_FEEDBACK, hashedUserId),
            true,
        )

    fun shouldShowMap() =
        userPrefs.getBoolean(
            String.format(PREF_SHOULD_SHOW_MAP, hashedUserId),
            true,
        )

    /**
     * Only stores false; nothing in this class sets the information flag back to true.
     */
    fun disableInformation() {
        userPrefs.putBoolean(
            String.format(PREF_SHOULD_SHOW_INFORMATION, hashedUserId),
            false,
        )
    }

    fun setShouldShowFeedback(show: Boolean) {
        userPrefs.putBoolean(
            String.format(PREF_SHOULD_SHOW_FEEDBACK, hashedUserId),
            show,
        )
    }

    fun setShouldShowMap(showMap: Boolean) {
        userPrefs.putBoolean(
            String.format(PREF_SHOULD_SHOW_MAP, hashedUserId),
            showMap,
        )
    }

    /**
     * Key templates: String.format replaces %s with the hashed user id, so PREF_SHOULD_SHOW_MAP_%s
     * becomes PREF_SHOULD_SHOW_MAP_ followed by the hash.
     */
    companion object {
        /**
         * Last feedback prompt date, stored per hashed user id
         */
        private const val PREF_FEEDBACK_PROMPT_DATE = "PREF_FEEDBACK_PROMPT_DATE_%s"

        /**
         * Should we show the information
         */
        private const val PREF_SHOULD_SHOW_INFORMATION = "PREF_SHOULD_SHOW_INFORMATION_%s"

        /**
         * Should we show the feedback
         */
        private const val PREF_SHOULD_SHOW_FEEDBACK = "PREF_SHOULD_SHOW_FEEDBACK_%s"

        /**
         * Should we show the map
         */
        private const val PREF_SHOULD_SHOW_MAP = "PREF_SHOULD_SHOW_MAP_%s"
    }

}
