/*
 * Filters and pages advanced-search results for a carousel, handing each page request to
 * advancedSearchUseCase.
 */
package fr.lantabex.pulsar.accounts.domain.usecase.carousel

import fr.lantabex.pulsar.accounts.domain.usecase.AdvancedSearchUseCase
import fr.lantabex.pulsar.accountssdk.domain.model.Transaction
import io.reactivex.rxjava3.core.Single

class SearchTransactionsCarouselUseCase(
    private val advancedSearchUseCase: AdvancedSearchUseCase
) : CarouselUseCase<SearchCarouselSource> {

    /**
     * The source is ignored: only a non-null id and amount are checked.
     */
    fun isSearchResultEligible(source: SearchCarouselSource?, transaction: Transaction): Boolean {
        return transaction.id != null && transaction.amount != null
    }

    /**
     * A null source yields an IllegalStateException through the Single rather than a throw.
     */
    fun loadSearchPage(source: SearchCarouselSource?, pageToLoad: Int): Single<List<Transaction>> {
        return source
            ?.let { advancedSearchUseCase.getSearchTransactions(it.input, it.search, pageToLoad) }
            ?: Single.error(IllegalStateException("A source is mandatory"))
    }
}
