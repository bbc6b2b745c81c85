package fr.lantabex.pulsar.checkbook.ui.typechoice

import fr.lantabex.pulsar.checkbook.domain.model.CheckbookFormatType

/**
 * Provides content types to the [LazyColumn]'s items
 *
 * @param items type's list from which items will be created
 * @param contentType function that extracts a content's type from an item
 */
class TypeContentType(
    private val contentType: (CheckbookFormatType) -> Any?,
    private val items: List<CheckbookFormatType>
) : (Int) -> Any? {
    /**
     * Looks up the item by position, so index must stay below items.size or this throws
     * IndexOutOfBoundsException.
     */
    fun contentTypeAt(index: Int): Any? = contentType(items[index])

    override fun invoke(index: Int): Any? = contentTypeAt(index)
}
