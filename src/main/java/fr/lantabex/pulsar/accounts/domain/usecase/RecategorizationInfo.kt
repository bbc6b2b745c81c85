/*
 * Pairs a transaction id with its new category id. Both default to -1.
 */
package fr.lantabex.pulsar.accounts.domain.usecase

data class RecategorizationInfo(
    val transactionId: Int = -1,
    val newCategoryId: Int = -1,
)
