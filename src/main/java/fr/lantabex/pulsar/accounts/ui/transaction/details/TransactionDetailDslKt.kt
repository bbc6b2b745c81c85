/*
 * Entry point of the DSL: runs init on a new builder and returns that builder's rows.
 */
@file:JvmName("TransactionDetailDslKt")

package fr.lantabex.pulsar.accounts.ui.transaction.details

fun buildTransactionDetails(
    init: TransactionDetailBuilder.() -> Unit
): List<TransactionDetailRow> = TransactionDetailBuilder()
    .apply(init)
    .rows
