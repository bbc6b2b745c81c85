package fr.lantabex.pulsar.checkbook.ui.typechoice

/**
 * Provides keys to the [LazyColumn]'s items
 *
 * @param items quantity's list from which items will be created
 * @param key function that extracts a key from an item
 */
class QuantityItemKey(
    private val items: List<Int>,
    private val key: (Int) -> Any
) : (Int) -> Any {
    /**
     * Throws IndexOutOfBoundsException when index is outside items, so the count given must match
     * the list.
     */
    fun keyAt(index: Int): Any = key(items[index])

    override fun invoke(index: Int): Any = keyAt(index)
}
