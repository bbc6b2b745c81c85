/*
 * Lets any row model expose a TransactionUIModel, so CommonTransactionAdapter can bind it.
 */
package fr.lantabex.pulsar.accounts.ui.common

import fr.lantabex.pulsar.accounts.ui.model.TransactionUIModel

interface TransactionHolder {
    val transactionModel: TransactionUIModel
}
