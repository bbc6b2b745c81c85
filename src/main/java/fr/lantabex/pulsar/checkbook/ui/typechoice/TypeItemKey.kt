package fr.lantabex.pulsar.checkbook.ui.typechoice

import fr.lantabex.pulsar.checkbook.domain.model.CheckbookFormatType

/**
 * Provides keys to the [LazyColumn]'s items
 *
 * @param items type's list from which items will be created
 * @param key function that extracts a key from an item
 */
class TypeItemKey(
    private val items: List<CheckbookFormatType>,
    private val key: (CheckbookFormatType) -> Any
) : (Int) -> Any {
    /**
     * Compose requires keys to be unique, so key must return a distinct value for each listed
     * type.
     */
    fun keyAt(index: Int): Any = key(items[index])

    override fun invoke(index: Int): Any = keyAt(index)
}
