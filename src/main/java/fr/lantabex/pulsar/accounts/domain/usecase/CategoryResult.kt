/*
 * Holds a transaction's current category and a parent's ordered child categories.
 */
package fr.lantabex.pulsar.accounts.domain.usecase

import fr.lantabex.pulsar.accountssdk.domain.model.Category

data class CategoryResult(
    val currentTransactionCategory: Category,
    val childrenCategories: List<Category>
)
