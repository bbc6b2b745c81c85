/*
 * Adapts the generic transactions carousel presenter to coach data. The base class keeps paging
 * and selection, and this subclass decides which transactions appear and where pages come from.
 * Both answers come from CoachTransactionsCarouselUseCase and use the same carousel source, so
 * filtering and loading stay tied to one source, which may be null.
 */
package fr.lantabex.pulsar.coach.ui.carousel

import fr.lantabex.pulsar.accounts.ui.transaction.carousel.PaginationParameters
import fr.lantabex.pulsar.accounts.ui.transaction.carousel.TransactionsCarouselPresenter
import fr.lantabex.pulsar.accountssdk.domain.model.Transaction
import fr.lantabex.pulsar.coach.domain.usecase.carousel.CoachCarouselSource
import fr.lantabex.pulsar.coach.domain.usecase.carousel.CoachTransactionsCarouselUseCase
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

/**
 * The three counts in PaginationParameters are unpacked into the base constructor's named
 * arguments.
 */
internal class CoachTransactionsCarouselPresenter(
    scheduler: SchedulerProvider,
    private val useCase: CoachTransactionsCarouselUseCase,
    cacheManager: CacheManager,
    transactionIdSelected: Int,
    paginationParameters: PaginationParameters,
    private val source: CoachCarouselSource?
) : TransactionsCarouselPresenter(
    scheduler = scheduler,
    transactionIdSelected = transactionIdSelected,
    numberOfItemsAlreadyLoaded = paginationParameters.numberOfItemsAlreadyLoaded,
    maxNumberOfItemsToLoad = paginationParameters.maxNumberOfItemsToLoad,
    pageSize = paginationParameters.pageSize,
    cacheManager = cacheManager
) {

    /**
     * A null source is passed through as is, and the use case decides what it matches.
     */
    override fun isDisplayable(transaction: Transaction): Boolean =
        useCase.matchesSource(source, transaction)

    override fun fetchPage(pageToLoad: Int) = useCase.loadTransactions(source, pageToLoad)
}
