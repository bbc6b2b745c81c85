/*
 * Pairs a transaction with a product name and pages the pair by the transaction's nullable id.
 */
package fr.lantabex.pulsar.accountssdk.domain.model

import fr.lantabex.pulsar.sdk.utils.pagination.Paginable

data class TransactionWithProductName(
    val transaction: Transaction,
    val productName: String,
) : Paginable<Int?> {
    override val key: Int?
        get() = transaction.id
}
