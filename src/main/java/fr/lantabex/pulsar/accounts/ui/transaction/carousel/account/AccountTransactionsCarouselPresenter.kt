/*
 * Account version of the carousel presenter. It forwards paging and eligibility to the account use
 * case and gives every call the same source, which may be null. The base class owns all pagination
 * state, and this class only unpacks PaginationParameters into its constructor.
 */
package fr.lantabex.pulsar.accounts.ui.transaction.carousel.account

import fr.lantabex.pulsar.accounts.domain.usecase.carousel.AccountTransactionsCarouselUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.carousel.AccountsCarouselSource
import fr.lantabex.pulsar.accounts.ui.transaction.carousel.PaginationParameters
import fr.lantabex.pulsar.accounts.ui.transaction.carousel.TransactionsCarouselPresenter
import fr.lantabex.pulsar.accountssdk.domain.model.Transaction
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import io.reactivex.rxjava3.core.Single

class AccountTransactionsCarouselPresenter(
    scheduler: SchedulerProvider,
    private val useCase: AccountTransactionsCarouselUseCase,
    cacheManager: CacheManager,
    transactionIdSelected: Int,
    paginationParameters: PaginationParameters,
    private val source: AccountsCarouselSource?
): TransactionsCarouselPresenter(
    scheduler,
    transactionIdSelected,
    paginationParameters.numberOfItemsAlreadyLoaded,
    paginationParameters.maxNumberOfItemsToLoad,
    paginationParameters.pageSize,
    cacheManager
) {

    /**
     * The base class replaces its entire list with this result and checks its size against
     * pageSize * (pageToLoad + 1).
     */
    override fun fetchPage(pageToLoad: Int): Single<List<Transaction>> =
        useCase.loadTransactionsPage(source, pageToLoad)

    /**
     * If this rejects any fetched transaction, the base class discards that whole fetch and shows
     * an error instead.
     */
    override fun isDisplayable(transaction: Transaction): Boolean =
        useCase.isTransactionEligible(source, transaction)

}
