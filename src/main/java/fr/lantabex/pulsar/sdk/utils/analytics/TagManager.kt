/*
 * Contract for sending an analytics tag by key, with optional custom argument pairs, prefix and
 * event name.
 */
package fr.lantabex.pulsar.sdk.utils.analytics

interface TagManager {
    fun tag(tagKey: String, vararg customArguments: Pair<String, String?>, customPrefix: String = "custom", eventName: String? = null)

    fun getCustomPrefix(): String

    fun getTagKey(): String?
}
