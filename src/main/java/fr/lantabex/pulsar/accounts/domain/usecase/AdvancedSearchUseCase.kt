/*
 * Runs paged transaction searches for several kinds of search input, and flags transactions.
 * actualPerformSearch requests every page from 0 to upToPage through request, zips the pages in
 * order and merges their transaction lists. getSearchTransactions returns only that merged list as
 * a Single. performSearch awaits the same search as a coroutine and adds product names taken from
 * the fetched synthesis.
 */
package fr.lantabex.pulsar.accounts.domain.usecase

import fr.lantabex.pulsar.accounts.domain.repository.SynthesisBapiRepository
import fr.lantabex.pulsar.accounts.domain.repository.TransactionRepository
import fr.lantabex.pulsar.accounts.domain.repository.helper.model.TransactionFilter
import fr.lantabex.pulsar.accounts.ui.search.SearchTransactionInput
import fr.lantabex.pulsar.accountssdk.domain.model.SearchResult
import fr.lantabex.pulsar.accountssdk.domain.model.Transaction
import fr.lantabex.pulsar.accountssdk.domain.model.TransactionWithProductName
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.utils.pagination.mergeNewPages

import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.await

class AdvancedSearchUseCase(
    private val transactionRepository: TransactionRepository,
    private val synthesisRepository: SynthesisBapiRepository,
    private val transactionFilterUseCase: TransactionFilterUseCase
) {
    /**
     * Worked example: upToPage 2 requests pages 0, 1 and 2, and the fold builds zip(zip(zip(seed,
     * p0), p1), p2), so a failure on any page fails the whole search. A negative upToPage gives an
     * empty range, so only the seed is emitted.
     */
    private fun actualPerformSearch(
        input: SearchTransactionInput,
        search: String,
        upToPage: Int
    ): Single<Pair<SearchResult, List<Transaction>>> {
        // Each page is requested through request(); the starting pair holds a zero count, a zero
        // amount and no transactions. The result takes the last page's counts.
        return (0..upToPage).map { page -> request(input, search, page) }
            .fold(Single.just(SearchResult(0, Amount(0.0)) to emptyList<Transaction>())) { all, page ->
                Single.zip(all, page) { merged, next -> next.first to mergeNewPages(merged.second, next.second) }
            }
    }

    fun getTransactionFilter(): TransactionFilter = transactionFilterUseCase.getFilter()

    fun getSearchTransactions(
        input: SearchTransactionInput,
        search: String,
        upToPage: Int,
    ): Single<List<Transaction>> {
        return actualPerformSearch(input, search, upToPage)
            .map {
                it.second
            }
    }

    suspend fun performSearch(
        input: SearchTransactionInput,
        search: String,
        upToPage: Int,
    ): Pair<SearchResult, List<TransactionWithProductName>> {
        // The search finishes before the synthesis fetch starts, because the two awaits run one
        // after the other.
        val (searchResult, transactions) = actualPerformSearch(input, search, upToPage).await()
        val products = synthesisRepository.fetchSynthesis().await()

        return searchResult to transactions.addProductNames(products)
    }

    suspend fun setTransactionFlagged(transactionId: Int, isFlagged: Boolean) {
        // ignoreElement drops the updated value, so only completion or an error is awaited.
        transactionRepository
            .updateTransactionFlag(transactionId, isFlagged)
            .ignoreElement()
            .await()
    }


    /**
     * Here upToPage is a single page index, not an upper bound; each branch passes it as page and
     * reads the filter again through getTransactionFilter.
     */
    private fun request(
        input: SearchTransactionInput,
        search: String,
        upToPage: Int
    ) = when (input) {
        is SearchTransactionInput.Synthesis -> {
            // A synthesis search leaves pfmId null and omits granularity codes.
            transactionRepository.advancedSearchTransactions(
                pfmId = null,
                search = search,
                transactionFilter = getTransactionFilter(),
                page = upToPage
            )
        }
        is SearchTransactionInput.Card -> {
            transactionRepository.advancedSearchTransactions(
                pfmId = input.pfmId,
                search = search,
                granularityCodes = SearchTransactionsUseCase.cardGranularityCodes,
                transactionFilter = getTransactionFilter(),
                page = upToPage
            )
        }
        is SearchTransactionInput.Account -> {
            transactionRepository.advancedSearchTransactions(
                pfmId = input.pfmId,
                search = search,
                granularityCodes = SearchTransactionsUseCase.accountGranularityCodes,
                transactionFilter = getTransactionFilter(),
                page = upToPage
            )
        }
        is SearchTransactionInput.GlobalCardPayment -> {
            // The card's pfmId is only known after getCard emits, so the search is chained with
            // flatMap; a getCard error fails this page.
            synthesisRepository.getCard(input.cardId)
                .flatMap {
                    transactionRepository.advancedSearchTransactions(
                        pfmId = it.pfmId,
                        search = search,
                        instructionId = input.instructionId,
                        granularityCodes = SearchTransactionsUseCase.cardGranularityCodes,
                        transactionFilter = getTransactionFilter(),
                        page = upToPage
                    )
                }
        }
        is SearchTransactionInput.GlobalCardRemittance -> {
            // Remittance input already carries its pfm, so no card lookup is needed.
            transactionRepository.advancedSearchTransactions(
                pfmId = input.pfm,
                search = search,
                instructionId = input.instructionId,
                granularityCodes = SearchTransactionsUseCase.cardGranularityCodes,
                transactionFilter = getTransactionFilter(),
                page = upToPage
            )
        }
    }
}
