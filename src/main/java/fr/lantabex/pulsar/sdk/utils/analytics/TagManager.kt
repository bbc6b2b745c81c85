package fr.lantabex.pulsar.sdk.utils.analytics

interface TagManager {
    /**
     * tagKey selects the tag definition; customPrefix defaults to "custom" and eventName to null.
     */
    fun tag(tagKey: String, customArguments: Array<Pair<*, *>>, customPrefix: String = "custom", eventName: String? = null)

    fun getPageLocation(): String

    fun getPageReferrer(): String
}
