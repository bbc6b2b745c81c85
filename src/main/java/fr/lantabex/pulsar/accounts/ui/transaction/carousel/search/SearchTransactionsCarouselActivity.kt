/*
 * Builds the search variant of the transaction carousel screen by supplying its presenter. The
 * presenter comes from Koin the first time it is read. It is given this screen's selected
 * transaction, its pagination state and its carousel source, plus a page size taken from the SDK
 * configuration.
 */
package fr.lantabex.pulsar.accounts.ui.transaction.carousel.search

import fr.lantabex.pulsar.accounts.ui.transaction.carousel.PaginationParameters
import fr.lantabex.pulsar.accounts.ui.transaction.carousel.TransactionsCarouselActivity
import fr.lantabex.pulsar.accountssdk.configuration.AccountsSdkParams
import fr.lantabex.pulsar.sdk.configuration.getTechnicalInt
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

/**
 * [TransactionsCarouselActivity] for search transactions
 */
class SearchTransactionsCarouselActivity : TransactionsCarouselActivity() {

    /**
     * Synchronized lazy initialization creates the presenter at most once, so it keeps the field
     * values read at first access.
     */
    override val presenter: SearchTransactionsCarouselPresenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<SearchTransactionsCarouselPresenter> {
            // The arguments follow the presenter constructor's order: transactionIdSelected, then
            // paginationParameters, then source.
            parametersOf(
                transactionId,
                PaginationParameters(
                    alreadyLoadedCount,
                    transactionTotalCount,
                    pulsarConfiguration.getTechnicalInt(
                        AccountsSdkParams.AUGMENTED_PAGINATION_SIZE,
                        SEARCH_DEFAULT_SIZE
                    )
                ),
                carouselSource
            )
        }
    }

    private companion object {
        /**
         * The fallback page size passed along with AUGMENTED_PAGINATION_SIZE.
         */
        private const val SEARCH_DEFAULT_SIZE = 25
    }

}
