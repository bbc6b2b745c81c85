/*
 * Builds a SearchTransactionsCarouselPresenter as a Koin factory function. The three per-instance
 * values come from the ParametersHolder by position. The scheduler, search use case and cache
 * manager are resolved from the Koin scope it is given.
 */
package fr.lantabex.pulsar.accounts.configuration

import fr.lantabex.pulsar.accounts.domain.usecase.carousel.SearchCarouselSource
import fr.lantabex.pulsar.accounts.domain.usecase.carousel.SearchTransactionsCarouselUseCase
import fr.lantabex.pulsar.accounts.ui.transaction.carousel.PaginationParameters
import fr.lantabex.pulsar.accounts.ui.transaction.carousel.search.SearchTransactionsCarouselPresenter
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("unused")
internal object SearchTransactionsCarouselPresenterFactory : (Scope, ParametersHolder) -> SearchTransactionsCarouselPresenter {
    override fun invoke(scope: Scope, params: ParametersHolder): SearchTransactionsCarouselPresenter {
        // Parameters are read by position (positions 0 to 2), so callers must pass the index, the
        // pagination parameters and the search source in that order.
        val index = params.component1<Int>()
        val paginationParameters = params.component2<PaginationParameters>()
        val source = params.component3<SearchCarouselSource>()
        // Scope-resolved dependencies come first and caller values last, which matches the
        // constructor's positional argument order.
        return SearchTransactionsCarouselPresenter(
                scope.get<SchedulerProvider>(),
                scope.get<SearchTransactionsCarouselUseCase>(),
                scope.get<CacheManager>(),
                index,
                paginationParameters,
                source
        )
    }
}
