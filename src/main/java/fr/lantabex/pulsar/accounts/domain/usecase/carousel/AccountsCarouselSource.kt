/*
 * Defines the two parcelable source kinds that AccountTransactionsCarouselUseCase branches on: a
 * transaction history input, or a search input with an optional suggestion.
 */
package fr.lantabex.pulsar.accounts.domain.usecase.carousel

import fr.lantabex.pulsar.accounts.ui.product.history.augmented.TransactionsHistoryInput
import fr.lantabex.pulsar.accounts.ui.search.SearchTransactionInput
import fr.lantabex.pulsar.accountssdk.domain.model.TransactionSuggestion
import kotlinx.parcelize.Parcelize

sealed interface AccountsCarouselSource : CarouselSource {
    @Parcelize
    data class History(val transactionsHistoryInput: TransactionsHistoryInput) : AccountsCarouselSource

    /**
     * A null suggestion makes loadTransactionsPage fail with an IllegalStateException.
     */
    @Parcelize
    data class Search(
        val suggestion: TransactionSuggestion?,
        val searchTransactionInput: SearchTransactionInput,
    ) : AccountsCarouselSource
}
