/*
 * Keeps the current transaction filter in memory; it counts as active whenever it differs by
 * equality from a default TransactionFilter, which resetFilter restores.
 */
package fr.lantabex.pulsar.accounts.domain.usecase

import fr.lantabex.pulsar.accounts.domain.repository.helper.model.TransactionFilter

class TransactionFilterUseCase {

    private var filter: TransactionFilter = TransactionFilter()

    fun hasActiveFilter(): Boolean = filter != TransactionFilter()

    fun resetFilter() {
        filter = TransactionFilter()
    }

    fun setFilter(filter: TransactionFilter) {
        this.filter = filter
    }

    fun getFilter(): TransactionFilter = filter
}
