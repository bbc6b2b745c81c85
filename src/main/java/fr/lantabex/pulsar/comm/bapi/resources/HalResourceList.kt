package fr.lantabex.pulsar.comm.bapi.resources

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Basic class for BAPI resource list response wrapper
 */
data class HalResourceList<R> @JsonCreator constructor(

    /**
     * Total number of items
     */
    @JsonProperty("globalCount")
    var globalCount: Int = 0,

    /**
     * Number of item per page
     */
    @JsonProperty("pageSize")
    val pageSize: Int = 0,

    @JsonProperty("items")
    val items: List<R> = mutableListOf()
) : HalResource(),
    Iterable<R> { // Provide a way to iterate over the items of the list directly from the HalResourceList object

    /**
     * Retrieves the item at the specified index in the [items] list.
     *
     * @param index The index of the item to retrieve.
     * @return The item at the specified index.
     * @throws IndexOutOfBoundsException if the index is out of range.
     */
    operator fun get(index: Int): R {
        // Delegates to items, so an empty list throws for every index.
        return this.items[index]
    }

    /**
     * Lets for-loops and collection functions run over items, covering only the items held here,
     * not globalCount.
     */
    override fun iterator(): Iterator<R> {
        return this.items.iterator()
    }
}
