/*
 * Keeps a bounded list in an overridable items property, so subclasses choose where it is stored.
 */
package fr.lantabex.pulsar.sdk.domain.storage

internal open class CircularStorage<T>(private val maxSize: Int) {

    protected open var items: List<T> = emptyList()

    fun addItem(item: T): List<T> {
        val list = (items + item).let {
            if (it.size > maxSize) {
                // Only one item is dropped per call, e.g. maxSize 2: [a, b] + c gives [b, c].
                it.drop(1)
            } else {
                it
            }
        }
        items = list
        return list
    }

    fun getCurrentItems(): List<T> = items
}
