package fr.lantabex.pulsar.coach.configuration

import fr.lantabex.pulsar.sdk.configuration.TechnicalKey

enum class CoachParams(override val paramKey: String) : TechnicalKey {

    ALERT_NOTIFICATION_URL_KEY("urlKeys/alertNotificationUrlKey"),
    CARD_MINI_VISUAL("urlKeys/cardMiniVisualUrlKey"),

    /** Most transaction or balance alert settings a notification may hold. */
    MAXIMUM_NOTIFICATIONS_LIST_SIZE("Coach/MaximumNotificationsListSize");

    /**
     * Configuration lookups use the slash-separated path, not the enum constant name.
     */
    fun getName() = paramKey
}
