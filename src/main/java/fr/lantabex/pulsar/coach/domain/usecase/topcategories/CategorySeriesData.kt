/*
 * Describes one category's net amount, and whether any of its amounts is non-zero.
 */
package fr.lantabex.pulsar.coach.domain.usecase.topcategories

import fr.lantabex.pulsar.accountssdk.domain.model.Category
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount

data class CategorySeriesData(
    val category: Category,
    val amount: Amount,
    val hasTransaction: Boolean
)
