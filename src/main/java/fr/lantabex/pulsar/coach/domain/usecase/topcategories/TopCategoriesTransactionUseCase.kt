/*
 * Loads a category's transactions for a date range, one page at a time. `fetchPagesByTotal` drives
 * the paging, and product names from the account synthesis are added to each transaction. It also
 * sets or clears a transaction's flag.
 */
package fr.lantabex.pulsar.coach.domain.usecase.topcategories

import fr.lantabex.pulsar.accounts.domain.repository.SynthesisBapiRepository
import fr.lantabex.pulsar.accounts.domain.repository.TransactionRepository
import fr.lantabex.pulsar.accounts.domain.usecase.addProductNames
import fr.lantabex.pulsar.coach.domain.usecase.fetchPagesByTotal
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class TopCategoriesTransactionUseCase(
    private val transactionRepository: TransactionRepository,
    private val synthesisRepository: SynthesisBapiRepository
) {
    fun getTransactionsForCategories(
        categoryIds: List<Int>,
        dateFrom: String,
        dateTo: String,
        pageToLoad: Int
    ) = fetchPagesByTotal(pageToLoad) {
        // Each page request is zipped with a fresh synthesis fetch. The page total is kept beside
        // the named transactions for `fetchPagesByTotal`.
        Single.zip(
            transactionRepository.getTopCategories(
                categoryIds = categoryIds.map { id -> id.toString() },
                dateFrom = dateFrom,
                dateTo = dateTo,
                page = it
            ),
            synthesisRepository.fetchSynthesis()
        ) { (totalPage, transactions), accounts ->
            totalPage to transactions.addProductNames(accounts)
        }
    }

    /**
     * `ignoreElement` drops the update's result and keeps only completion or error.
     */
    fun flagTransaction(transactionId: Int, isFlagged: Boolean): Completable =
        transactionRepository.updateTransactionFlag(transactionId, isFlagged).ignoreElement()
}
