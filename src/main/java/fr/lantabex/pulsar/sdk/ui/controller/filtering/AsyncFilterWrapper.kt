package fr.lantabex.pulsar.sdk.ui.controller.filtering

import android.widget.Filter

/**
 * A filter that sorts the result so this class is meant to be used for asynchronous calls.
 *
 * @param listToFilter The [List] that needs to be filtered.
 * @param filterResultCallback The [FilterResultCallback] that is used to publish the result.
 * @param filterStrategy The [FilterStrategy] that provides the logic to filter and to sort the result.
 *
 * @see Filter
 */
internal class AsyncFilterWrapper<T>(
        private val listToFilter: List<T>,
        private val filterResultCallback: FilterResultCallback<T>,
        private val filterStrategy: FilterStrategy<T>
) : Filter() {

    /**
     * Android runs this on a worker thread, so it only filters; sorting and publishing happen in
     * publishResults on the UI thread.
     */
    override fun performFiltering(constraint: CharSequence): FilterResults {
        val results = FilterResults()

        results.values = listToFilter.filter { filterStrategy.matches(it, constraint.toString()) }

        return results
    }

    /**
     * toSet keeps the sorted order and collapses equal elements, keeping the first; a non-List
     * value publishes nothing.
     */
    override fun publishResults(constraint: CharSequence, results: FilterResults) {
        (results.values as? List<T>)?.let { resultList ->
            filterResultCallback.onFilterResults(resultList.sortedWith(filterStrategy.sortComparator()).toSet())
        }
    }
}
