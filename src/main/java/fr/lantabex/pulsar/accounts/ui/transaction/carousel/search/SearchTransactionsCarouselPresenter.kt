/*
 * Binds the generic transaction carousel presenter to search results. The three
 * PaginationParameters values are unpacked into the base constructor as already loaded count,
 * maximum to load and page size. Page loading and display filtering are both delegated to the
 * search use case. Every call passes the same SearchCarouselSource given at construction.
 */
package fr.lantabex.pulsar.accounts.ui.transaction.carousel.search

import fr.lantabex.pulsar.accounts.domain.usecase.carousel.SearchCarouselSource
import fr.lantabex.pulsar.accounts.domain.usecase.carousel.SearchTransactionsCarouselUseCase
import fr.lantabex.pulsar.accounts.ui.transaction.carousel.PaginationParameters
import fr.lantabex.pulsar.accounts.ui.transaction.carousel.TransactionsCarouselPresenter
import fr.lantabex.pulsar.accountssdk.domain.model.Transaction
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import io.reactivex.rxjava3.core.Single

/**
 * [TransactionsCarouselPresenter] for Search Transactions
 */
class SearchTransactionsCarouselPresenter(
    scheduler: SchedulerProvider,
    private val useCase: SearchTransactionsCarouselUseCase,
    cacheManager: CacheManager,
    transactionIdSelected: Int,
    paginationParameters: PaginationParameters,
    private val source: SearchCarouselSource
) : TransactionsCarouselPresenter(
    scheduler,
    transactionIdSelected,
    paginationParameters.numberOfItemsAlreadyLoaded,
    paginationParameters.maxNumberOfItemsToLoad,
    paginationParameters.pageSize,
    cacheManager
) {

    /**
     * The use case answers each page request for this screen's search source, so all pages come
     * from that one source.
     */
    override fun fetchPage(pageToLoad: Int): Single<List<Transaction>> {
        return useCase.loadSearchPage(source, pageToLoad)
    }

    /**
     * A transaction is displayed only when the use case finds it eligible for this search source.
     */
    override fun isDisplayable(transaction: Transaction): Boolean {
        return useCase.isSearchResultEligible(source, transaction)
    }
}
