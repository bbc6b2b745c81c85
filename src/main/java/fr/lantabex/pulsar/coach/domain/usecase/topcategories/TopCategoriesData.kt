/*
 * Holds a period's total amount together with its per-category entries.
 */
package fr.lantabex.pulsar.coach.domain.usecase.topcategories

import fr.lantabex.pulsar.sdk.domain.model.amount.Amount

data class TopCategoriesData(
    val totalAmount: Amount,
    val categories: List<CategorySeriesData>
)
