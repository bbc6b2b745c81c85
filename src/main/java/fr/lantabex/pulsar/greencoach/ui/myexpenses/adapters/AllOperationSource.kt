/*
 * Holds the category name, category ids, date range and tag passed to the all-operations click
 * callback.
 */
package fr.lantabex.pulsar.greencoach.ui.myexpenses.adapters

data class AllOperationSource(
    val categoryName: Int,
    val categoryIds: List<Int>,
    val dateFrom: String,
    val dateTo: String,
    val tag: String,
)
