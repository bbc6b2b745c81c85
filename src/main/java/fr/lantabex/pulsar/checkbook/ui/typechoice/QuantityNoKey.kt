package fr.lantabex.pulsar.checkbook.ui.typechoice

/**
 * Provides `null` content types to the [LazyColumn]'s items
 */
object QuantityNoKey :
    (Any?) -> Nothing? {
    /**
     * Returns null for every item, so all rows share one content type.
     */
    override fun invoke(item: Any?): Nothing? = null
}
