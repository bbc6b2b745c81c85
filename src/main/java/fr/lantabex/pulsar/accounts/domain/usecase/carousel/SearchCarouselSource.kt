/*
 * Parcelable carousel source pairing a search input with its search text, consumed by
 * SearchTransactionsCarouselUseCase.
 */
package fr.lantabex.pulsar.accounts.domain.usecase.carousel

import fr.lantabex.pulsar.accounts.ui.search.SearchTransactionInput
import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchCarouselSource(val input: SearchTransactionInput, val search: String): CarouselSource
