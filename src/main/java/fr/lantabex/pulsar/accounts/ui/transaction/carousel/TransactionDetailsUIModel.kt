package fr.lantabex.pulsar.accounts.ui.transaction.carousel

/**
 * A page of the transactions carousel: one transaction's detail, or the page shown while the next
 * transactions load.
 */
sealed class TransactionDetailsUIModel {
    data class TransactionId(val transactionId: Int) : TransactionDetailsUIModel()

    object Loader : TransactionDetailsUIModel()
}
