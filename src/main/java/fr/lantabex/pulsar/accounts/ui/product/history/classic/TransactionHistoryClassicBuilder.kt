/*
 * Turns one page of transactions into paging metadata and the list left after search and filter,
 * in a single fold. The metadata counts every dated transaction, whether or not it passes the
 * criteria, so the total and date range describe the whole input.
 */
package fr.lantabex.pulsar.accounts.ui.product.history.classic

import fr.lantabex.pulsar.accountssdk.domain.model.TransactionLight
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.commaToDot
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.startsWithAny

class TransactionHistoryClassicBuilder {

    private fun TransactionLight.matchesCriteria(searchCriteria: String, filterCriteria: TransactionHistoryClassicFilter): Boolean {
        // The search passes if startsWithAny accepts the label, the reference or any rendering of
        // the amount; a missing amount contributes null entries.
        val searchParts = arrayOf(
            label,
            amount?.toString(),
            amount?.formatted(),
            amount?.formatted()?.commaToDot(),
            amount?.formattedWithoutCurrency(),
            amount?.formattedWithoutCurrency()?.commaToDot(),
            reference
        )
        return searchCriteria.startsWithAny(*searchParts) && filterCriteria.matches(this)
    }

    /**
     * Example: items dated 3 and 1 March give totalCount 2, startDate 1 March and endDate 3 March;
     * with no dated items the dates keep their MAX and MIN defaults.
     */
    fun build(
        hasMoreItem: Boolean,
        items: List<TransactionLight>,
        searchCriteria: String,
        filterCriteria: TransactionHistoryClassicFilter
    ) = items.fold(
        TransactionHistoryClassicMetaDataModel(hasMoreItem) to emptyList<TransactionLight>()
    ) { (metadata, filteredList), transaction ->
        // Only transactions with a posting date count towards the total and the date range
        (transaction.postingDate?.let { postingDate ->
            metadata.copy(
                totalCount = metadata.totalCount + 1,
                startDate = minOf(metadata.startDate, postingDate),
                endDate = maxOf(metadata.endDate, postingDate)
            )
        } ?: metadata) to if (transaction.matchesCriteria(searchCriteria, filterCriteria)) filteredList + transaction else filteredList
    }
}
