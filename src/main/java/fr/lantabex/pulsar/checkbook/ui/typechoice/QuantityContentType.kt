package fr.lantabex.pulsar.checkbook.ui.typechoice

/**
 * Provides content types to the [LazyColumn]'s items
 *
 * @param items quantity's list from which items will be created
 * @param contentType function that extracts a content's type from an item
 */
class QuantityContentType(
    private val contentType: (Int) -> Any?,
    private val items: List<Int>
) : (Int) -> Any? {
    /**
     * Looks up the item by position, so index must stay below items.size or this throws.
     */
    fun contentTypeAt(index: Int): Any? = contentType(items[index])

    override fun invoke(index: Int): Any? = contentTypeAt(index)
}
