/*
 * Contract that builds a tag object of type T from an id, or null.
 */
package fr.lantabex.pulsar.sdk.utils.analytics

interface TagProvider<T> {
    fun createTag(tagId: String, customArguments: List<*>): T?
}
