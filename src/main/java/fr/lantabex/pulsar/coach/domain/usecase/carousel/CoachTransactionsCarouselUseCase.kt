/*
 * Feeds a coach carousel with pages of transactions by sending each CoachCarouselSource kind to
 * the use case that serves it. Category goes to the top-categories use case, Subscription to the
 * subscriptions use case, and Income and Expenses to the balance use case. matchesSource decides
 * whether a transaction belongs in the carousel. loadTransactions returns the list for one page.
 */
package fr.lantabex.pulsar.coach.domain.usecase.carousel

import fr.lantabex.pulsar.accounts.domain.usecase.carousel.CarouselUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.carousel.toTransactions
import fr.lantabex.pulsar.accountssdk.domain.model.Transaction
import fr.lantabex.pulsar.coach.domain.usecase.BalanceUseCase
import fr.lantabex.pulsar.coach.domain.usecase.CoachSubscriptionsUseCase
import fr.lantabex.pulsar.coach.domain.usecase.topcategories.TopCategoriesTransactionUseCase

import io.reactivex.rxjava3.core.Single

class CoachTransactionsCarouselUseCase(
    private val topCategoriesTransactionUseCase: TopCategoriesTransactionUseCase,
    private val subscriptionsUseCase: CoachSubscriptionsUseCase,
    private val balanceUseCase: BalanceUseCase
) : CarouselUseCase<CoachCarouselSource> {

    /**
     * Every non-null kind applies the same test, so a transaction matches only when both its id
     * and its amount are set, whatever the source.
     */
    fun matchesSource(
        source: CoachCarouselSource?,
        transaction: Transaction
    ): Boolean = when (source) {
        null -> false
        is CoachCarouselSource.Category,
        is CoachCarouselSource.Income,
        is CoachCarouselSource.Expenses,
        is CoachCarouselSource.Subscription -> transaction.id != null && transaction.amount != null
    }

    /**
     * Each branch reshapes its backend result into a plain List<Transaction>. Only the
     * subscription branch does not pass pageToLoad on.
     */
    fun loadTransactions(
        source: CoachCarouselSource?,
        pageToLoad: Int
    ): Single<List<Transaction>> = when (source) {
        null -> {
            // A null source fails through the Single rather than by throwing, so callers see it in
            // their error handler.
            Single.error(IllegalStateException("A source is mandatory"))
        }

        is CoachCarouselSource.Category -> {
            // The result's second element holds category items, and each one is unwrapped to its
            // transaction.
            topCategoriesTransactionUseCase.getTransactionsForCategories(
                source.categoryIds, source.dateFrom, source.dateTo, pageToLoad
            ).map { it.second.map { category -> category.transaction } }
        }

        is CoachCarouselSource.Subscription -> {
            subscriptionsUseCase.loadSubscriptionTransactions(
                subscriptionId = source.subscriptionId,
                dateFrom = source.dateFrom,
                dateTo = source.dateTo,
            ).map { it.second }
        }

        is CoachCarouselSource.Income -> {
            balanceUseCase.getIncomeTransactions(source.dateFrom, source.dateTo, pageToLoad)
                .toTransactions()
        }

        is CoachCarouselSource.Expenses -> {
            balanceUseCase.getExpensesTransactions(source.dateFrom, source.dateTo, pageToLoad)
                .toTransactions()
        }
    }
}
