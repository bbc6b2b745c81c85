package fr.lantabex.pulsar.sdk.ui.controller.filtering

/**
 * The callback that publishes the result of a filter run.
 * Must be implemented with the type of data to return.
 *
 * @see AsyncFilterWrapper
 */
interface FilterResultCallback<T> {
    /**
     * Called when a filter has finished running.
     *
     * @param filteredList The result [Set]
     */
    fun onFilterResults(filteredList: Set<T>)
}
