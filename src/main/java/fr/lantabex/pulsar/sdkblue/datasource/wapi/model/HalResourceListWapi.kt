/*
 * Reads the "content" array into items and exposes it as an indexable, iterable collection, so
 * callers can loop over the wrapper directly.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalResource

data class HalResourceListWapi<R> @JsonCreator constructor(
    @JsonProperty("content") @get:JsonProperty("content") val items: List<R> = mutableListOf()
) : HalResource(), Iterable<R> {
    /**
     * Delegates to items, so an index outside 0 until items.size throws IndexOutOfBoundsException.
     */
    operator fun get(index: Int): R = items[index]

    override fun iterator(): Iterator<R> {
        return items.iterator()
    }
}
