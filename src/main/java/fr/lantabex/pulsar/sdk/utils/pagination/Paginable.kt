/*
 * Lets an item expose a key, which mergeNewPages compares to find duplicates.
 */
package fr.lantabex.pulsar.sdk.utils.pagination

interface Paginable<out K> {
    val key: K
}
