package fr.lantabex.pulsar.securpass.ui.validation.outband.cache

import fr.lantabex.pulsar.sdk.ui.securpass.SecurPassOutbandCache
import fr.lantabex.pulsar.securpass.data.sdk.model.SecurPassTransaction

/**
 * Cache of out-band transactions.
 * Warning: this class doesn't clean up by itself transactions that cannot be validated, e.g. in state
 *  SecurPassTransactionState.CANCELLED or SecurPassTransactionState.FINISHED.
 */
class PulsarSecurPassOutbandCache : SecurPassOutbandCache {

    /**
     * Insertion-ordered set, so firstOrNull gives the oldest pending entry, and an equal
     * transaction added twice is kept only once.
     */
    private val transactions = mutableSetOf<SecurPassTransaction>()

    override val isAvailable: Boolean
        get() = transactions.isNotEmpty()

    override val entries: List<String>
        get() = transactions
            .map { transactionWrapper -> transactionWrapper.id }

    /**
     * Drops the previous transaction if there is one, then returns the next. With null it only
     * peeks. It returns null once the set is empty.
     */
    fun removeAndGetFirst(previousSecurPassTransaction: SecurPassTransaction?): SecurPassTransaction? {
        previousSecurPassTransaction?.let { transactions -= it }
        return transactions.firstOrNull()
    }

    override fun clear() = transactions.clear()

    fun addPendingTransactions(pendingTransactions: List<SecurPassTransaction>) {
        transactions += pendingTransactions
    }
}
