package fr.lantabex.pulsar.sdk.utils.notification

import fr.lantabex.pulsar.sdk.datasource.cookieconsent.NotificationTagType

/**
 * Push provider abstraction. The Airship implementation ignores every call until the SDK is ready.
 */
interface NotificationProvider {
    val channelId: String?

    fun trackEvent(eventName: String)

    fun addTag(tag: NotificationTagType)

    fun addTags(vararg tags: NotificationTagType)

    fun removeTags(vararg tags: NotificationTagType)

    /**
     * Each key and value pair is set as a string attribute.
     */
    fun setCustomAttributes(mapOf: Map<String, String>)

    /**
     * Sets the named user id
     * - Set the named user through `setNamedUser(actualUserId)`
     * - Remove the named user through `setNamedUser(null)`
     */
    fun setNamedUser(namedUser: String?)
}
