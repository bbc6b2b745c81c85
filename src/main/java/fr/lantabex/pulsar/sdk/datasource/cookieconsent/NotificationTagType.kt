/*
 * Notification tags, each carrying the tag name that getTagName returns.
 */
package fr.lantabex.pulsar.sdk.datasource.cookieconsent

enum class NotificationTagType(private val tagName: String) {
    COOKIE_CONSENT("consentAssistPerso"),
    SECURPASS("topSecurpass"),
    ID_NOT_MEMORIZED("notMemorizedId");

    fun getTagName(): String = tagName
}
