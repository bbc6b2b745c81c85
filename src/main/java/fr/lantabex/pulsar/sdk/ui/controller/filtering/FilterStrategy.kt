package fr.lantabex.pulsar.sdk.ui.controller.filtering

/**
 * Provides the logic to filter a data set element and to define a comparator to sort the filtered set.
 *
 * @see FilterResultCallback
 */
internal interface FilterStrategy<T> {
    /**
     * Determines if a given element of [T] matches the search input.
     *
     * @param item The item to test
     * @param searchInput the user input
     *
     * @return True if [item] match the search input, false overwise.
     */
    fun matches(item: T, searchInput: String): Boolean

    /**
     * The comparator used to sort the filtered list.
     */
    fun sortComparator(): Comparator<T>
}
