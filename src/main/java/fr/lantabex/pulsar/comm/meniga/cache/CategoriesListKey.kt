/*
 * Cache key for the category list, split by isPro, so at most two distinct keys exist.
 */
package fr.lantabex.pulsar.comm.meniga.cache

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

internal class CategoriesListKey(private val isPro: Boolean) : CachedResourceKey {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategoriesListKey) return false
        if (isPro != other.isPro) return false
        return true
    }

    override fun hashCode(): Int {
        // On the JVM a Boolean hashes to 1231 for true and 1237 for false.
        return isPro.hashCode()
    }

    override fun toString(): String {
        return "CategoriesListKey(isPro=$isPro)"
    }


}
