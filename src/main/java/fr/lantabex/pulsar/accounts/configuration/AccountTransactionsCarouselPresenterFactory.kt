/*
 * Builds an AccountTransactionsCarouselPresenter as a Koin factory function. The three
 * per-instance values come from the ParametersHolder by position. The scheduler, use case and
 * cache manager are resolved from the Koin scope it is given.
 */
package fr.lantabex.pulsar.accounts.configuration

import fr.lantabex.pulsar.accounts.domain.usecase.carousel.AccountTransactionsCarouselUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.carousel.AccountsCarouselSource
import fr.lantabex.pulsar.accounts.ui.transaction.carousel.PaginationParameters
import fr.lantabex.pulsar.accounts.ui.transaction.carousel.account.AccountTransactionsCarouselPresenter
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("unused")
internal object AccountTransactionsCarouselPresenterFactory : (Scope, ParametersHolder) -> AccountTransactionsCarouselPresenter {
    override fun invoke(scope: Scope, params: ParametersHolder): AccountTransactionsCarouselPresenter {
        // Parameters are read by position (component1 to component3 are positions 0 to 2), so
        // callers must pass the index, the pagination parameters and the account source in exactly
        // that order.
        val index = params.component1<Int>()
        val paginationParameters = params.component2<PaginationParameters>()
        val source = params.component3<AccountsCarouselSource>()
        // Scope-resolved dependencies come first and caller values last, which matches the
        // constructor's positional argument order.
        return AccountTransactionsCarouselPresenter(
                scope.get<SchedulerProvider>(),
                scope.get<AccountTransactionsCarouselUseCase>(),
                scope.get<CacheManager>(),
                index,
                paginationParameters,
                source
        )
    }
}
